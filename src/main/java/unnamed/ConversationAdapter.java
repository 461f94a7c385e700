/*
 * RecyclerView adapter for a conversation's comments plus a footer item. submitItems stores the
 * full list in items through onListPrepared, then hands the superclass a copy from which
 * hideCollapsedChildren has removed every descendant of a collapsed comment. getItemViewType maps
 * expanded comments to 0, collapsed ones to 1 and the footer to 2, and onCreateViewHolder and
 * onBindViewHolder build and bind the matching holder type. The fragment is held weakly, and
 * binding steps that need it are skipped once it is gone.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.CommentIndentView;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConversationAdapter extends PageLoader {
    /**
     * Replaced wholesale by onListPrepared; submitItems passes it the unfiltered list, hidden
     * children included, and getItems returns it.
     */
    public final ArrayList<Identifiable> items = new ArrayList<>();
    /**
     * Weak, so the adapter does not keep the fragment reachable; every use calls get() and checks
     * for null.
     */
    public final WeakReference<ConversationFragment> listenerRef;


    public ConversationAdapter(ConversationFragment conversationFragment) {
        // Stable ids come from getItemId, which reads each item's id as a base-36 number.
        setHasStableIds(true);
        this.listenerRef = new WeakReference<>(conversationFragment);
    }

    /**
     * Sets equal start and end padding from the comment_notification_side_padding dimension; used
     * on row roots and on inner containers.
     */
    public static void applySidePadding(View view) {
        int dimensionPixelOffset = view.getResources().getDimensionPixelOffset(R.dimen.comment_notification_side_padding);
        CryptoUtils.setStartPadding(view, dimensionPixelOffset);
        CryptoUtils.setEndPadding(view, dimensionPixelOffset);
    }

    /**
     * Walks the list in order, where each item follows its parent and carries a depth, and returns
     * a copy without every item that lies under a collapsed head. Two parallel stacks hold the
     * depths and the heads of the collapsed ancestors still open. Items that are not
     * CollapsibleItem are kept and left untouched. Example with depths A0 (collapsed), B1, C2, D1,
     * E0: A is pushed, B, C and D are hidden and each raises A's count, E pops A and stays, so A
     * and E remain and A's collapsedChildCount ends at 3.
     */
    public static ArrayList<Identifiable> hideCollapsedChildren(List<? extends Identifiable> list) {
        ArrayList<Identifiable> arrayList = new ArrayList<>();
        ArrayDeque<CollapsibleItem> arrayDeque2 = new ArrayDeque<>();
        ArrayDeque<Long> arrayDeque = new ArrayDeque<>();
        for (Identifiable listItem : list) {
            if (!(listItem instanceof CollapsibleItem)) {
                continue;
            }
            CollapsibleItem item = (CollapsibleItem) listItem;
            // Counts start at zero on every call, so repeated submits do not add up.
            item.setCollapsedChildCount(0);
            if (listItem instanceof Comment) {
                Comment comment = (Comment) listItem;
                // A Comment not yet marked dirty copies its collapsed and collapsedIndividual
                // flags into the item state once; after dirty is set, those fields are not read
                // again here.
                if (!comment.dirty) {
                    item.setHiddenHead(comment.collapsed);
                    item.setCollapsedIndividual(comment.collapsedIndividual);
                    comment.dirty = true;
                }
            }
            // Leave the subtrees of collapsed ancestors that this item is not part of.
            while (!arrayDeque.isEmpty() && item.getDepth() <= arrayDeque.getFirst()) {
                arrayDeque.pop();
                arrayDeque2.pop();
            }
            // Any remaining entry means a collapsed ancestor is open, so this item is hidden and
            // every open head's count grows by one, because this item's own count was just reset
            // to zero.
            if (!arrayDeque.isEmpty()) {
                item.setHiddenChild(true);
                arrayList.add(listItem);
                Iterator<CollapsibleItem> it = arrayDeque2.iterator();
                while (it.hasNext()) {
                    CollapsibleItem next = it.next();
                    next.setCollapsedChildCount(next.getCollapsedChildCount() + item.getCollapsedChildCount() + 1);
                }
            }
            // Pushing happens after the hidden check, so a head is never hidden by itself; a head
            // that is itself hidden still opens an entry, so its descendants count toward it and
            // toward the heads above it.
            if (item.isHiddenHead()) {
                arrayDeque.push(item.getDepth());
                arrayDeque2.push(item);
            }
        }
        // The copy keeps the input order; removeAll matches entries by equals.
        ArrayList<Identifiable> arrayList2 = new ArrayList<>(list);
        arrayList2.removeAll(arrayList);
        return arrayList2;
    }

    @Override
    public final List prepareItems(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList<>(arrayList);
        for (Object obj : arrayList) {
            Identifiable item = (Identifiable) obj;
            if ((item instanceof Comment) && ((Comment) item).hiddenChild) {
                arrayList2.remove(item);
            }
        }
        return arrayList2;
    }

    @Override
    public final List<Identifiable> getItems() {
        return this.items;
    }

    @Override
    public final void onListPrepared(List list) {
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public final long getItemId(int i) {
        Identifiable item = (Identifiable) getItemAt(i);
        // The footer gets the fixed id -2. Every other item's id string is parsed in base 36, so
        // "a1" becomes 10 * 36 + 1 = 361, and an id that is not valid base 36 throws
        // NumberFormatException.
        if (item instanceof InfiniteScrollFooterModel) {
            return -2;
        }
        return Long.parseLong(item.getId(), 36);
    }

    @Override
    public final int getItemViewType(int i) {
        Identifiable item = (Identifiable) getItemAt(i);
        if (item instanceof InfiniteScrollFooterModel) {
            return 2;
        }
        // Every item that is not the footer is cast to Comment. Collapsed heads and individually
        // collapsed comments use the collapsed layout (1), and all others use the full layout (0).
        Comment comment = (Comment) item;
        return (comment.hiddenHead || comment.collapsedIndividual) ? 1 : 0;
    }

    /**
     * A CollapsibleItem reports its own depth, the footer 0 and any other item -1; callers pass i
     * + 1 to learn the depth of the following row.
     */
    public final long getItemDepth(int i) {
        Identifiable item = (Identifiable) getItemAt(i);
        if (item instanceof CollapsibleItem) {
            return ((CollapsibleItem) item).getDepth();
        }
        if (item instanceof InfiniteScrollFooterModel) {
            return 0;
        }
        return -1;
    }

    /**
     * Sets this row's indent lines from the depth of the next row: fillLineBottoms with that depth
     * and the end inset, then resetLineBottoms at that depth minus one. The special line's bottom
     * inset follows this row's own depth.
     */
    public final void bindIndent(IndentedViewHolder indentedViewHolder, int i) {
        View l = ((RecyclerView.ViewHolder) indentedViewHolder).itemView;
        View k = indentedViewHolder.getSpecialLineView();
        CommentIndentView c = indentedViewHolder.getIndentView();
        long itemDepth = getItemDepth(i);
        long itemDepth2 = getItemDepth(i + 1);
        Resources resources = c.getContext().getResources();
        c.fillLineBottoms((int) itemDepth2, resources.getDimension(R.dimen.comment_notification_indent_line_end_bottom_inset));
        c.resetLineBottoms(((int) itemDepth2) - 1);
        // 8 is View.GONE; the special line view is always hidden here.
        k.setVisibility(8);
        int dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.single_conversation_message_vertical_padding);
        // Only the row at position 0 gets top padding, equal to the side padding; every row gets
        // the vertical message padding at the bottom.
        int dimensionPixelOffset2 = i == 0 ? resources.getDimensionPixelOffset(R.dimen.comment_notification_side_padding) : 0;
        CryptoUtils.setTopPadding(l, dimensionPixelOffset2);
        CryptoUtils.setBottomPadding(l, dimensionPixelOffset);
        c.setSpecialLineBottomInsetToMatchDepth((int) itemDepth);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        View view = recyclerViewHolder.itemView;
        int itemViewType = getItemViewType(i);
        WeakReference<ConversationFragment> weakReference = this.listenerRef;
        // Full comment row; it is bound only while the fragment is alive. It is shown as selected
        // when mSelectedCommentId equals the comment's id, and the next row's depth is passed in
        // for its indent.
        if (itemViewType == 0) {
            applySidePadding(view);
            CommentViewHolder holder = (CommentViewHolder) recyclerViewHolder;
            ConversationFragment fragment = weakReference.get();
            if (fragment != null) {
                Comment comment = getCommentAt(i);
                CommentListAdapter.bindComment(holder, comment, TextUtils.equals(this.mSelectedCommentId, comment.commentId), getItemDepth(i + 1));
                applySidePadding(holder.binding.commentContentAndIndentContainer);
                bindIndent(holder, i);
                TextView textView = (TextView) ((CommentBodyBinding) holder.binding.commentBodyBinding).bodyText;
                // Text selection in the body gets a custom action mode built from the fragment and
                // this holder.
                textView.setCustomSelectionActionModeCallback(new SelectionActionCallback(new CommentSelectionAction(4, fragment), new SelectionTextSource(5, holder)));
                ((ImageButton) holder.binding.goToComment).setVisibility(8);
                // Conversation rows hide the action flow, vote and collapse buttons and the
                // placeholder for the actions row; the go-to-comment button and exemplary label
                // are hidden as well.
                holder.binding.actionsFlow.setVisibility(8);
                ((TextView) holder.binding.exemplaryLabel).setVisibility(8);
                holder.binding.voteButton.setVisibility(8);
                holder.binding.collapseButton.setVisibility(8);
                holder.binding.commentActionsRowHeightPlaceholder.setVisibility(8);
            }
        } else if (itemViewType == 1) {
            applySidePadding(view);
            CollapsedCommentViewHolder holder = (CollapsedCommentViewHolder) recyclerViewHolder;
            Comment comment2 = getCommentAt(i);
            long itemDepth = getItemDepth(i + 1);
            CommentListAdapter.bindCollapsedComment(holder, comment2, itemDepth);
            applySidePadding((LinearLayout) holder.binding.root);
            bindIndent(holder, i);
            LinearLayout linearLayout = (LinearLayout) holder.binding.contentLayout;
            CommentIndentView commentIndentView = (CommentIndentView) holder.binding.indentView;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            // A next-row depth of 0, meaning a top-level comment or the footer, clears the line
            // bottoms, the bottom margin and the special inset; any other depth uses the
            // dimension-based margin and inset.
            if (itemDepth == 0) {
                commentIndentView.fillLineBottoms(0, 0.0f);
                marginLayoutParams.bottomMargin = 0;
                commentIndentView.setSpecialLineBottomInset(0.0f);
            } else {
                marginLayoutParams.bottomMargin = linearLayout.getResources().getDimensionPixelOffset(R.dimen.collapsed_comment_margin_between_content_and_root_end_horizontal_line);
                commentIndentView.setSpecialLineBottomInset(commentIndentView.getResources().getDimension(R.dimen.comment_indent_line_end_bottom_inset));
            }
            linearLayout.setLayoutParams(marginLayoutParams);
        } else if (itemViewType == 2) {
            applySidePadding(view);
            NewCommentFooterViewHolder holder = (NewCommentFooterViewHolder) recyclerViewHolder;
            ConversationFragment fragment2 = weakReference.get();
            // The footer's action text is tagged with the fragment's conversationId under
            // TAG_VIEW_CLICK; without a fragment, the tag is left as it was.
            if (fragment2 != null) {
                ((TextView) holder.binding.actionText).setTag(R.id.TAG_VIEW_CLICK, fragment2.conversationId);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each view type inflates its own layout and attaches ConversationClickListener instances,
        // whose int argument varies by view; the clickable views are registered with ViewTracker.
        // Any other view type goes to ErrorLog.fail and yields null.
        if (i == 0) {
            CommentViewHolder holder = new CommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comment_list_item, viewGroup, false));
            ConversationClickListener listener = new ConversationClickListener(this, 0);
            holder.binding.commentContentAndIndentContainer.setOnClickListener(listener);
            holder.binding.author.setOnClickListener(new ConversationClickListener(this, 1));
            holder.binding.moreActions.setOnClickListener(new ConversationClickListener(this, 2));
            holder.binding.replyButton.setOnClickListener(new ConversationClickListener(this, 3));
            ViewTracker.getInstance().track(holder.binding.commentContentAndIndentContainer);
            ViewTracker.getInstance().track(holder.binding.author);
            return holder;
        } else if (i == 1) {
            CollapsedCommentViewHolder holder = new CollapsedCommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collapsed_comment_list_item, viewGroup, false));
            ConversationClickListener listener = new ConversationClickListener(this, 4);
            CollapsedCommentBinding commentViewHolderWrapper = holder.binding;
            ((LinearLayout) commentViewHolderWrapper.contentLayout).setOnClickListener(listener);
            ViewTracker.getInstance().track((LinearLayout) commentViewHolderWrapper.root);
            ViewTracker.getInstance().track((Button) commentViewHolderWrapper.uncollapseButton);
            return holder;
        } else if (i == 2) {
            NewCommentFooterViewHolder holder = new NewCommentFooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_comment_footer_list_item, viewGroup, false));
            NewCommentFooterBinding commentFooterViewHolderWrapper = holder.binding;
            ((TextView) commentFooterViewHolderWrapper.actionText).setOnClickListener(new ConversationClickListener(this, 5));
            ((TextView) commentFooterViewHolderWrapper.actionText).setText(R.string.add_a_reply);
            ViewTracker.getInstance().track((ConstraintLayout) commentFooterViewHolderWrapper.root);
            return holder;
        } else {
            ErrorLog.fail("Unexpected viewType " + i);
            return null;
        }
    }

    @Override
    public final void submitItems(ArrayList arrayList, Runnable runnable) {
        // onListPrepared runs before the superclass call, so items already holds the full list.
        // hideCollapsedChildren then updates the hidden flags and counts on the same item objects
        // that items holds.
        onListPrepared(arrayList);
        super.submitItems(hideCollapsedChildren(arrayList), runnable);
    }
}
