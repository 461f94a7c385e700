/*
 * Drives a RecyclerView of comment notifications mixed with plain comments, section headers, a
 * mark-all-read card and an infinite-scroll footer. submitItems keeps the full list in items and
 * submits a copy without hidden child comments. Each row's class picks a view type (0 header, 1
 * comment, 2 collapsed, 3 deleted, 4 footer, 5 mark-all-read), and onCreateViewHolder and
 * onBindViewHolder both branch on it. Stable ids come from base-36 ids for comment rows and fixed
 * negative values for the rest. Indent lines and padding depend on the depth of a row and of the
 * row after it. The footer asks the owning NotificationsFragment for the next page when it is
 * bound in the right mode.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.CommentIndentView;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.CommentNotification;
import com.drarelia.android.tildes.models.CommentNotificationsSectionHeader;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.MarkAllReadHeader;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class CommentNotificationAdapter extends BaseRecyclerAdapter {
    /**
     * Full, unfiltered list last given to submitItems; the list handed to submitList is the
     * filtered copy from prepareItems.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Held weakly so the adapter does not keep the fragment alive; onFooterLoading skips the page
     * request when the fragment has been cleared.
     */
    public final WeakReference listenerRef;

    public CommentNotificationAdapter(NotificationsFragment fragment) {
        // Turns on stable ids, which getItemId derives from each row's content.
        this.setHasStableIds(true);
        this.listenerRef = new WeakReference(fragment);
    }

    /**
     * Spaces a collapsed or deleted row's content from the indent line below it. With nextDepth 0,
     * meaning the next row is a root, the line bottoms, bottom margin and inset are all zero. Any
     * other value, including -1 for the last row, gets the fixed margin and the indent end inset.
     */
    public static void applyIndentMargins(LinearLayout layout, CommentIndentView indentView, long nextDepth) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        if (nextDepth == 0L) {
            indentView.fillLineBottoms(0, 0.0F);
            layoutParams.bottomMargin = 0;
            indentView.setSpecialLineBottomInset(0.0F);
        } else {
            layoutParams.bottomMargin = layout.getResources().getDimensionPixelOffset(R.dimen.collapsed_comment_margin_between_content_and_root_end_horizontal_line);
            indentView.setSpecialLineBottomInset(indentView.getResources().getDimension(R.dimen.comment_indent_line_end_bottom_inset));
        }

        // The params must be set again for the changed bottom margin to take effect.
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Shows the topic title on a row backed by a notification and sets the view to GONE for plain
     * comment rows, so a recycled view never keeps an old title.
     */
    public static void bindNotificationText(TextView textView, CommentNotification notification) {
        if (notification != null) {
            textView.setVisibility(0);
            textView.setText(notification.topicTitle);
        } else {
            textView.setVisibility(8);
        }

    }

    @Override
    public final List prepareItems(ArrayList list) {
        ArrayList visible = new ArrayList(list);

        for (Object element : list) {
            Identifiable item = (Identifiable) element;
            if (item instanceof Comment && ((Comment) item).hiddenChild) {
                visible.remove(item);
            }
        }

        return visible;
    }

    @Override
    public final Pair findCommentById(String id) {
        Pair result = this.findItemOfType(id, CommentNotification.class);
        if (result != null) {
            CommentNotification notification = (CommentNotification) result.getFirst();
            return new Pair(notification.comment, (Integer) result.getSecond());
        } else {
            return this.findItemOfType(id, Comment.class);
        }
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final Comment getCommentOrNull(int position) {
        Identifiable item = (Identifiable) this.getItemAt(position);
        if (item instanceof CommentNotification) {
            return ((CommentNotification) item).comment;
        } else {
            return item instanceof Comment ? (Comment) item : null;
        }
    }

    @Override
    public final void onFooterLoading(InfiniteScrollFooterModel footer) {
        int displayMode = footer.displayMode;
        if (displayMode != 2) {
            Uri nextPageUri = footer.nextPageUri;
            if (nextPageUri != null) {
                NotificationsFragment fragment = (NotificationsFragment) this.listenerRef.get();
                if (fragment != null) {
                    fragment.observeComments(nextPageUri);
                }

                // Set even when the fragment is gone, so the footer stays at mode 2 and does not
                // retry on the next bind.
                footer.displayMode = 2;
            } else {
                footer.displayMode = 5;
            }
        }

        this.onSeenListChanged(footer);
    }

    @Override
    public final void bindFooterViewHolder(FooterViewHolder holder, int position) {
        InfiniteScrollFooterModel footer = (InfiniteScrollFooterModel) this.getItemAt(position);
        Identifiable previous = (Identifiable) this.getItemAt(position - 1);
        int displayMode = footer.displayMode;
        int flag;
        if (displayMode != 0) {
            if (displayMode != 1 && displayMode != 3) {
                flag = 0;
            } else {
                flag = 1;
            }

            // Only modes 1 and 3 are forced to 1, and only when the row above is the unread
            // section header; other modes are kept.
            if (flag != 0 && previous instanceof CommentNotificationsSectionHeader && ((CommentNotificationsSectionHeader) previous).mUnreadNotifications) {
                footer.displayMode = 1;
            }

            holder.bind(footer);
            // A footer in mode 1 triggers the page request as soon as it is bound.
            if (footer.displayMode == 1) {
                this.onFooterLoading(footer);
            }

            flag = footer.displayMode;
            // Modes 3 and 4 get a click listener over the whole footer; every other mode clears
            // it, so a recycled view does not keep an old one.
            if (flag != 3 && flag != 4) {
                flag = 0;
            } else {
                flag = 1;
            }

            View itemView = holder.itemView;
            if (flag != 0) {
                itemView.setOnClickListener(new FooterClickListener(2, this, footer));
            } else {
                itemView.setOnClickListener(null);
            }

        } else {
            throw null;
        }
    }

    public final void setItems(List list) {
        this.items.clear();
        this.items.addAll(list);
    }

    /** A tap on a comment row selects it (its actions show), a tap on the selected one unselects it. */
    public final void handleItemClick(int position) {
        Comment comment = this.getCommentOrNull(position);
        if (comment == null) {
            return;
        }
        String previous = mSelectedCommentId;
        // Tapping the selected row clears the selection, and tapping any other row selects it.
        // E.g. with "a" selected, tapping "a" gives null and tapping "b" gives "b".
        mSelectedCommentId = TextUtils.equals(previous, comment.commentId) ? null : comment.commentId;
        // Only the id of the old selection is stored, so its row is looked up again by id; if that
        // row is gone, only the tapped row is refreshed.
        Pair found = previous == null ? null : this.findCommentById(previous);
        int previousIndex = found == null ? -1 : (Integer) found.getSecond();
        // Skipped when the old row is the tapped row, which is refreshed just below, so no row is
        // notified twice.
        if (previousIndex != -1 && previousIndex != position) {
            notifyItemChanged(previousIndex);
        }
        notifyItemChanged(position);
    }

    /**
     * Null for plain Comment rows and for non-comment rows, which makes bindNotificationText hide
     * the title.
     */
    public final CommentNotification getNotificationAt(int position) {
        Identifiable item = (Identifiable) this.getItemAt(position);
        return item instanceof CommentNotification ? (CommentNotification) item : null;
    }

    /**
     * Sets indent lines and vertical padding from the row's depth and the next row's depth. The
     * first row of a thread (depth 0) gets top padding, and the last row before a new root (next
     * depth 0) gets bottom padding. E.g. a depth-2 reply followed by a root gets only bottom
     * padding, and the last row in the list (next depth -1) gets none.
     */
    public final void bindIndentLines(IndentedViewHolder holder, int position) {
        View paddedView = ((RecyclerView.ViewHolder) holder).itemView;
        View dividerView = holder.getSpecialLineView();
        CommentIndentView indentView = holder.getIndentView();
        long depth = this.getDepthAt(position);
        long nextDepth = this.getDepthAt(position + 1);
        Context context = indentView.getContext();
        indentView.fillLineBottoms((int) nextDepth, context.getResources().getDimension(R.dimen.comment_notification_indent_line_end_bottom_inset));
        indentView.resetLineBottoms((int) nextDepth - 1);
        // The special line view is set to GONE on every bind here.
        dividerView.setVisibility(8);
        int paddingBottom = 0;
        int paddingTop;
        if (depth == 0L) {
            paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.comment_notification_vertical_padding);
        } else {
            paddingTop = 0;
        }

        if (nextDepth == 0L) {
            paddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.comment_notification_vertical_padding);
        }

        CryptoUtils.setTopPadding(paddedView, paddingTop);
        CryptoUtils.setBottomPadding(paddedView, paddingBottom);
        indentView.setSpecialLineBottomInsetToMatchDepth((int) depth);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        if (viewType == 1) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            Comment comment = this.getCommentAt(position);
            CommentNotification notification = this.getNotificationAt(position);
            // Selection shows when the comment id equals mSelectedCommentId; the depth of the
            // following row is passed along as well.
            CommentListAdapter.bindComment(commentHolder, comment, TextUtils.equals(mSelectedCommentId, comment.commentId), this.getDepthAt(position + 1));
            View rootView = commentHolder.binding.rootView;
            // Notification lists use their own side padding, set on start and end after the shared
            // comment binding.
            int sidePadding = rootView.getResources().getDimensionPixelOffset(R.dimen.comment_notification_side_padding);
            CryptoUtils.setStartPadding(rootView, sidePadding);
            CryptoUtils.setEndPadding(rootView, sidePadding);
            bindNotificationText(((NotificationTitleBinding) commentHolder.binding.commentNotificationTitle).titleView, this.getNotificationAt(position));
            this.bindIndentLines(commentHolder, position);
            CommentBinding binding = commentHolder.binding;
            // Only notification rows show the go-to-comment and mark-read controls, and each
            // clickable view is tagged with the notification under TAG_VIEW_CLICK. Plain comment
            // rows hide both buttons, because holders of this type are reused for both kinds of
            // row.
            if (notification != null) {
                ((ImageButton) binding.goToComment).setVisibility(0);
                ((ImageButton) commentHolder.binding.goToComment).setTag(R.id.TAG_VIEW_CLICK, notification);
                ((TextView) ((CommentBodyBinding) commentHolder.binding.commentBodyBinding).bodyText).setTag(R.id.TAG_VIEW_CLICK, notification);
                boolean canMarkRead = notification.canMarkRead;
                CommentBinding currentBinding = commentHolder.binding;
                // The mark-read button shows only when the notification allows marking read.
                if (canMarkRead) {
                    currentBinding.markReadButton.setVisibility(0);
                    commentHolder.binding.markReadButton.setTag(R.id.TAG_VIEW_CLICK, notification);
                } else {
                    currentBinding.markReadButton.setVisibility(8);
                }
            } else {
                ((ImageButton) binding.goToComment).setVisibility(8);
                commentHolder.binding.markReadButton.setVisibility(8);
            }
        } else if (viewType == 2) {
            CollapsedCommentViewHolder collapsedHolder = (CollapsedCommentViewHolder) holder;
            Comment comment = this.getCommentAt(position);
            long nextDepth = this.getDepthAt(position + 1);
            CommentListAdapter.bindCollapsedComment(collapsedHolder, comment, nextDepth);
            CollapsedCommentBinding binding = collapsedHolder.binding;
            View rootView = (LinearLayout) binding.root;
            int sidePadding = rootView.getResources().getDimensionPixelOffset(R.dimen.comment_notification_side_padding);
            CryptoUtils.setStartPadding(rootView, sidePadding);
            CryptoUtils.setEndPadding(rootView, sidePadding);
            bindNotificationText(((NotificationTitleBinding) binding.notificationTitle).titleView, this.getNotificationAt(position));
            this.bindIndentLines(collapsedHolder, position);
            LinearLayout content = (LinearLayout) binding.contentLayout;
            CommentIndentView indentView = (CommentIndentView) binding.indentView;
            // Runs after bindIndentLines, so for nextDepth 0 its fillLineBottoms(0, 0) call
            // replaces the one made there.
            applyIndentMargins(content, indentView, nextDepth);
        } else if (viewType == 3) {
            DeletedCommentViewHolder deletedHolder = (DeletedCommentViewHolder) holder;
            Comment comment = this.getCommentAt(position);
            long nextDepth = this.getDepthAt(position + 1);
            CommentListAdapter.bindDeletedComment(deletedHolder, comment, nextDepth);
            DeletedCommentBinding binding = deletedHolder.binding;
            View rootView = (LinearLayout) binding.root;
            int sidePadding = rootView.getResources().getDimensionPixelOffset(R.dimen.comment_notification_side_padding);
            CryptoUtils.setStartPadding(rootView, sidePadding);
            CryptoUtils.setEndPadding(rootView, sidePadding);
            bindNotificationText(((NotificationTitleBinding) binding.notificationTitle).titleView, this.getNotificationAt(position));
            this.bindIndentLines(deletedHolder, position);
            LinearLayout content = (LinearLayout) binding.contentLayout;
            CommentIndentView indentView = (CommentIndentView) binding.indentView;
            // Same order as for collapsed rows: indent lines first, then the margins.
            applyIndentMargins(content, indentView, nextDepth);
        } else if (viewType == 0) {
            TextViewHolder binding = ((SectionHeaderViewHolder) holder).binding;
            // Two flags, unread or read section and empty or not, pick one of four header strings.
            CommentNotificationsSectionHeader header = (CommentNotificationsSectionHeader) this.getItemAt(position);
            boolean unread = header.mUnreadNotifications;
            boolean empty = header.mSectionEmpty;
            if (unread) {
                if (empty) {
                    binding.textView.setText(R.string.zero_unread_notifications_section_header);
                } else {
                    binding.textView.setText(R.string.unread_notifications_section_header);
                }
            } else if (empty) {
                binding.textView.setText(R.string.zero_previously_read_notifications_section_header);
            } else {
                binding.textView.setText(R.string.previously_read_notifications_section_header);
            }
        } else {
            if (viewType == 5) {
                MarkAllReadViewHolder markAllHolder = (MarkAllReadViewHolder) holder;
                // The header model is tagged on the card under TAG_VIEW_CLICK; onCreateViewHolder
                // gave that card its click listener.
                MarkAllReadHeader header = (MarkAllReadHeader) this.getItemAt(position);
                ((MaterialCardView) markAllHolder.binding.first).setTag(R.id.TAG_VIEW_CLICK, header);
                return;
            }

            if (viewType == 4) {
                this.bindFooterViewHolder((FooterViewHolder) holder, position);
            }
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // A LOCK payload on a full comment row rebinds only the vote state. Any other payload
        // list, including an empty one, and any other holder type fall back to a full bind.
        if (holder instanceof CommentViewHolder && payloads.contains(BaseRecyclerAdapter.LOCK)) {
            Comment comment = this.getCommentAt(position);
            if (comment != null) {
                CommentListAdapter.bindVoteState((CommentViewHolder) holder, comment);
            }

        } else {
            this.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            CommentViewHolder commentHolder = new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false));
            // The number given to each ActionClickListener tells apart the control it is attached
            // to; the vote and reply buttons use CommentActionListener, which also receives the
            // holder.
            View.OnClickListener rootListener = new ActionClickListener(this, 0);
            commentHolder.binding.rootView.setOnClickListener(rootListener);
            // This same listener is also stored on the vote button as a tag under
            // TAG_CLICK_LISTENER.
            CommentActionListener voteListener = new CommentActionListener(this, commentHolder, 1);
            commentHolder.binding.author.setOnClickListener(new ActionClickListener(this, 11));
            commentHolder.binding.date.setOnClickListener(new ActionClickListener(this, 11));
            commentHolder.binding.replyToUser.setOnClickListener(new ActionClickListener(this, 12));
            ((TextView) commentHolder.binding.voteButton).setOnClickListener(voteListener);
            ((TextView) commentHolder.binding.voteButton).setTag(R.id.TAG_CLICK_LISTENER, voteListener);
            commentHolder.binding.labelButton.setOnClickListener(new ActionClickListener(this, 1));
            commentHolder.binding.editButton.setOnClickListener(new ActionClickListener(this, 2));
            commentHolder.binding.moreActions.setOnClickListener(new ActionClickListener(this, 3));
            commentHolder.binding.replyButton.setOnClickListener(new CommentActionListener(this, commentHolder, 0));
            ((ImageButton) commentHolder.binding.goToComment).setOnClickListener(new ActionClickListener(this, 4));
            commentHolder.binding.markReadButton.setOnClickListener(new ActionClickListener(this, 5));
            ViewTracker.getInstance().track(commentHolder.binding.rootView);
            ViewTracker.getInstance().track(commentHolder.binding.author);
            return commentHolder;
        } else if (viewType == 2) {
            CollapsedCommentViewHolder collapsedHolder = new CollapsedCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collapsed_comment_list_item, parent, false));
            View.OnClickListener contentListener = new ActionClickListener(this, 6);
            CollapsedCommentBinding binding = collapsedHolder.binding;
            ((LinearLayout) binding.contentLayout).setOnClickListener(contentListener);
            ViewTracker.getInstance().track((LinearLayout) binding.root);
            ViewTracker.getInstance().track((Button) binding.uncollapseButton);
            return collapsedHolder;
        } else if (viewType == 3) {
            DeletedCommentViewHolder deletedHolder = new DeletedCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.deleted_comment_list_item, parent, false));
            DeletedCommentBinding binding = deletedHolder.binding;
            View rootView = (LinearLayout) binding.root;
            Button button = (Button) binding.ignoreButton;
            rootView.setOnClickListener(new ActionClickListener(this, 7));
            button.setOnClickListener(new ActionClickListener(this, 8));
            ViewTracker.getInstance().track((LinearLayout) binding.root);
            ViewTracker.getInstance().track(button);
            return deletedHolder;
        }

        // Id named in the error when a header child is missing. The mark-all-read branch switches
        // it to card_view when the card is absent; if the card is found but its title is missing,
        // title is reported.
        int missingId = R.id.title;
        if (viewType == 0) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_notification_section_header, parent, false);
            SectionHeaderViewHolder headerHolder = new SectionHeaderViewHolder(headerView);
            // The section header layout must contain a title child; without it no holder is
            // returned.
            TextView titleView = (TextView) ViewBindings.findChildViewById(headerView, R.id.title);
            if (titleView != null) {
                FrameLayout rootLayout = (FrameLayout) headerView;
                headerHolder.binding = new TextViewHolder(titleView);
                ViewTracker.getInstance().track(titleView);
                return headerHolder;
            } else {
                ErrorLog.error("Missing required view with ID: ".concat(headerView.getResources().getResourceName(R.id.title)));
                return null;
            }
        } else if (viewType == 5) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mark_all_read_header, parent, false);
            MarkAllReadViewHolder markAllHolder = new MarkAllReadViewHolder(headerView);
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(headerView, R.id.card_view);
            if (cardView != null) {
                TextView titleView = (TextView) ViewBindings.findChildViewById(headerView, R.id.title);
                if (titleView != null) {
                    FrameLayout rootLayout = (FrameLayout) headerView;
                    markAllHolder.binding = new ViewBindingHolder(13, cardView, titleView);
                    cardView.setClickable(true);
                    cardView.setOnClickListener(new ActionClickListener(this, 9));
                    ViewTracker.getInstance().track(titleView);
                    return markAllHolder;
                }
            } else {
                missingId = R.id.card_view;
            }

            ErrorLog.error("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId)));
            return null;
        } else if (viewType == 4) {
            View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infinite_scroll_loading, parent, false);
            FooterViewHolder loadingHolder = new FooterViewHolder(loadingView);
            ViewTracker.getInstance().track(loadingView);
            return loadingHolder;
        } else {
            ErrorLog.report("Unexpected viewType " + viewType);
            return null;
        }
    }

    @Override
    public final void submitItems(ArrayList list, Runnable runnable) {
        this.setItems(list);
        super.submitList(this.prepareItems(list), runnable);
    }

    /**
     * Returns -1 for positions outside the list, so position + 1 past the last row is fine, and
     * for rows that are not CollapsibleItem.
     */
    public final long getDepthAt(int position) {
        if (position >= 0 && position < this.getItemCount()) {
            Identifiable item = (Identifiable) this.getItemAt(position);
            if (item instanceof CollapsibleItem) {
                return ((CollapsibleItem) item).getDepth();
            }
        }
        return -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        Identifiable item = (Identifiable) this.getItemAt(position);
        byte viewType;
        if (!(item instanceof CommentNotification) && !(item instanceof Comment)) {
            if (item instanceof CommentNotificationsSectionHeader) {
                viewType = 0;
            } else if (item instanceof MarkAllReadHeader) {
                viewType = 5;
            } else if (item instanceof InfiniteScrollFooterModel) {
                viewType = 4;
            } else {
                ErrorLog.log("Unsupported model in adapter");
                viewType = 0;
            }
        } else {
            Comment comment = this.getCommentAt(position);
            boolean collapsed;
            if (!comment.hiddenHead && !comment.collapsedIndividual) {
                collapsed = false;
            } else {
                collapsed = true;
            }

            if (collapsed) {
                viewType = 2;
            } else if (comment.isDeletedOrRemoved()) {
                viewType = 3;
            } else {
                viewType = 1;
            }
        }

        return viewType;
    }

    @Override
    public final long getItemId(int position) {
        Identifiable item = (Identifiable) this.getItemAt(position);
        if (!(item instanceof CommentNotification) && !(item instanceof Comment)) {
            if (item instanceof CommentNotificationsSectionHeader) {
                if (((CommentNotificationsSectionHeader) item).mUnreadNotifications) {
                    return -2L;
                } else {
                    return -3L;
                }
            } else if (item instanceof MarkAllReadHeader) {
                return -5L;
            } else if (item instanceof InfiniteScrollFooterModel) {
                return -4L;
            } else {
                ErrorLog.log("Unsupported model missing ID");
                return 0L;
            }
        } else {
            return Long.parseLong(item.getId(), 36);
        }
    }
}
