/*
 * Keeps a RecyclerView's rows of topics, comments, page dividers and an infinite-scroll footer in
 * an AsyncListDiffer. The differ diffs every submitted list on a two-thread executor shared by all
 * instances, then notifies this adapter. Paging goes through updateItems, which merges a new page
 * by id, inserts a page divider and submits. Collapse and expand go through collapseComment and
 * refreshComment: they edit a copy of the current list by comment depth, put the comment's id in
 * seenIds for ItemDiffCallback, and clear that set once the diff commits. Footer changes are
 * posted to the main thread through one reusable FooterUpdater.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.PageDividerModel;
import com.drarelia.android.tildes.models.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

/**
 * Base adapter whose item data is differ.getCurrentList(): item count and positional lookups read that
 * list. Every item is cast to Identifiable, so a non-Identifiable item throws ClassCastException
 * on lookup.
 */
abstract public class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Id of the selected topic, saved and restored in a Bundle under a key of the same name;
     * setSelectedTopic clears or replaces it and rebinds the affected rows.
     */
    public String mSelectedTopicId;

    /**
     * Id of the selected comment; setSelectedTopic clears it only when that comment is still found
     * in the list, otherwise it is kept.
     */
    public String mSelectedCommentId;

    // Payload passed when rebinding a single item in place
    public final static Object LOCK = new Object();

    /**
     * Owns the item list: each submission is diffed on the shared background executor, and the
     * result reaches this adapter's notify methods through AdapterListUpdateCallback.
     */
    public final AsyncListDiffer differ;

    /**
     * Ids put here by markSeen just before a collapse or refresh submission; the same set is
     * handed to ItemDiffCallback and is emptied by that submission's completion callback, so it
     * holds ids only for the diff in flight.
     */
    public final HashSet seenIds;

    /**
     * Main-thread handler, and the single Runnable that onSeenListChanged reposts to it.
     */
    public final android.os.Handler mainHandler;

    public final FooterUpdater footerUpdater;


    public BaseRecyclerAdapter(){
        seenIds = new HashSet();

        final DiffListener diffListener = new DiffListener(this);
        final ItemDiffCallback diffCallback =
                new ItemDiffCallback(seenIds);

        // Shared background executor, created once
        synchronized (BackgroundExecutor.lock) {
            // The null check runs under BackgroundExecutor.lock, so instances built at the same
            // time still create one pool, which every later adapter reuses.
            if (BackgroundExecutor.executor == null) {
                BackgroundExecutor.executor = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService executor = BackgroundExecutor.executor;

        // Because updates reach the adapter only when a diff is committed, getItemCount and
        // getItemAt keep showing the old list while a submission is still being diffed.
        differ = new AsyncListDiffer(
                new AdapterListUpdateCallback(this),
                new AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(executor).build()
        );
        differ.addListListener(diffListener);

        mainHandler = new Handler(Looper.getMainLooper());
        footerUpdater = new FooterUpdater(this);
    }

    /**
     * Compares by reference, not equals, and an empty list gives false. Example: [a, a] with a
     * gives true; [a, b] gives false.
     */
    public static boolean allElementsSame(List list, Object value) {
        if (list.isEmpty()) return false;

        for (int i = 0; i < list.size(); i++)
            if (list.get(i) != value) return false;

        return true;
    }

    /**
     * Concatenates both lists, keeping the first item seen for each id, so duplicates inside first
     * are dropped too and earlier items win. Example: first [A, B], second [B', C] gives [A, B,
     * C]. Every item must be Identifiable.
     */
    public static ArrayList mergeUnique(List first, List second) {
        ArrayList merged =
                new ArrayList(first.size() + second.size());

        HashSet seen = new HashSet(first.size());

        for (Object item : first) {
            String id = ((Identifiable) item).getId();

            if (!seen.contains(id)) {
                merged.add(item);
                seen.add(id);
            }
        }

        for (Object item : second) {
            String id = ((Identifiable) item).getId();

            if (!seen.contains(id)) {
                merged.add(item);
                seen.add(id);
            }
        }

        return merged;
    }

    /**
     * Collapses the item and hides its visible descendants, removing them from the given list.
     */
    public final void collectExpandedChildren(CollapsibleItem item, ArrayList list) {
        // An item that is already collapsed returns here, so a second call does not reset its
        // hidden count.
        if (item.isCollapsedIndividual()) return;

        item.setCollapsedIndividual(true);
        item.setCollapsedChildCount(0);

        // A non-Identifiable item is still flagged collapsed, but its descendants are left
        // untouched.
        if (!(item instanceof Identifiable)) return;

        // The position comes from the differ's committed list, not from the list argument;
        // collapseComment passes a copy of that same list, so the indexes line up.
        Pair result = findItemById(((Identifiable) item).getId());

        if (result == null) return;

        ArrayList toRemove = new ArrayList();
        long itemDepth = item.getDepth();
        int total = this.getItemCount();

        for (int i = (Integer) result.getSecond() + 1; i < total; i++) {
            Object candidate = this.getItemAt(i);

            if (!(candidate instanceof CollapsibleItem)) continue;

            CollapsibleItem nested = (CollapsibleItem) candidate;
            // The scan ends at the first nested item no deeper than this one; items that are not
            // CollapsibleItem are skipped without ending it.
            if (nested.getDepth() <= itemDepth) break;

            // Each descendant adds one plus the count it already hides. Example: a comment with
            // child X (collapsed, hiding 3) and child Y (expanded) ends with (3 + 1) + (0 + 1) =
            // 5.
            item.setCollapsedChildCount(item.getCollapsedChildCount() + nested.getCollapsedChildCount() + 1);

            // Only descendants not yet hidden are flagged and queued; removeAll then matches them
            // in the argument list with equals.
            if (!nested.isHiddenChild()) {
                nested.setHiddenChild(true);
                toRemove.add(candidate);
            }
        }

        list.removeAll(toRemove);
    }

    /**
     * Binds the footer at pos. displayMode 1 also calls the onFooterLoading hook, and only modes 3
     * and 4 get a click listener.
     */
    public void bindFooterViewHolder(FooterViewHolder holder, int pos) {
        InfiniteScrollFooterModel footer = (InfiniteScrollFooterModel) (Identifiable) getItemAt(pos);
        holder.bind(footer);

        if (footer.displayMode == 1)
            onFooterLoading(footer);

        boolean clickable = footer.displayMode == 3 || footer.displayMode == 4;

        if (clickable)
            holder.itemView.setOnClickListener(new FooterClickListener(1, this, footer));
        else
            holder.itemView.setOnClickListener(null);
    }

    public final void bindPageDivider(PageNavViewHolder holder, int position) {
        Object o = getItemAt(position);
        PageDividerModel pageDivider = (PageDividerModel)
                ((Identifiable) o);

        TextView pageTextView = holder.pageView;
        View itemView = holder.itemView;

        pageTextView.setText(itemView.getContext().getString(R.string.page_num, pageDivider.pageNum));

        // Start and end padding get the same value, the smallest variant in right-to-left layout;
        // top and bottom keep their current padding.
        int textViewWidth;
        Resources res = itemView.getResources();
        if (itemView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            textViewWidth = res.getDimensionPixelOffset(R.dimen.page_list_item_side_padding_smallest);
        else
            textViewWidth = res.getDimensionPixelOffset(R.dimen.page_list_item_side_padding);

        itemView.setPaddingRelative(textViewWidth, itemView.getPaddingTop(), textViewWidth, itemView.getPaddingBottom());
    }

    /**
     * Expands a comment. If it was a hidden head, its hidden descendants are reinserted right
     * after it; its collapse flags are then reset and the new list is submitted.
     */
    public final void refreshComment(Comment targetComment) {
        List newList =
                new ArrayList(differ.getCurrentList());

        // The position comes from getItems(), which subclasses may override. If the comment is not
        // found, newList stays an unchanged copy and its flags are left as they are, but the list
        // is still submitted.
        int position = indexOfId(targetComment.commentId);

        if (position != -1) {
            List oldList = getItems();

            if (targetComment.hiddenHead) {
                long targetDepth = targetComment.depth;
                int listSize = oldList.size();
                ArrayList toAdd = new ArrayList();
                long minDepth = Long.MAX_VALUE;

                // Walks the comment's descendants until the first collapsible item that is no
                // deeper than the comment. After a collapsed descendant at depth d, minDepth skips
                // items of depth d + 1 or more, so that subtree stays hidden. Example: comment at
                // depth 0, then A (1, collapsed), A1 (2), B (1) restores A and B and leaves A1
                // hidden.
                for (int i = position + 1; i < listSize; i++) {
                    Object item = oldList.get(i);

                    if (!(item instanceof CollapsibleItem)) continue;

                    CollapsibleItem listItem = (CollapsibleItem) item;

                    long itemDepth = listItem.getDepth();
                    if (itemDepth <= targetDepth) break;
                    if (itemDepth >= minDepth) continue;

                    if (listItem.isHiddenChild()) {
                        listItem.setHiddenChild(false);
                        toAdd.add(item);
                    }

                    minDepth = listItem.isCollapsedIndividual()
                            ? listItem.getDepth() + 1L
                            : Long.MAX_VALUE;
                }

                if (!toAdd.isEmpty()) {
                    Pair result = findItemById(targetComment.commentId);

                    if (result != null) {
                        // Insert position comes from differ.getCurrentList(), the list newList was
                        // copied from, so children land right after the comment.
                        int insertIndex = (Integer) result.getSecond() + 1;
                        newList.addAll(insertIndex, toAdd);
                    }
                }
            }

            // These flags are reset only when the comment was found in getItems().
            targetComment.hiddenHead = false;
            targetComment.collapsedIndividual = false;
            targetComment.collapsedChildCount = 0;
        }

        // The id is marked before submitting, and seenIds is cleared only after the diff is
        // committed.
        markSeen(targetComment);
        submitList(newList, this::clearSeenIds);
    }

    /**
     * Returns a (comment, position) pair or null; see findItemOfType for the self() fallback.
     */
    public Pair findCommentById(String id) {
        return findItemOfType(id, Comment.class);
    }

    /**
     * Linear scan of the differ's list that returns (item, position) for the first id match, or
     * null. The id must be non-null because equals is called on it.
     */
    public final Pair findItemById(String id) {
        int i = 0;
        int total = getItemCount();

        while (i < total) {
            Object o = getItemAt(i);
            Identifiable candidate = (Identifiable) o;

            if (id.equals(candidate.getId())) return new Pair(candidate, i);

            i++;
        }

        return null;
    }

    /**
     * For each id match, returns the item if it is of klass, else its self() value if that is; a
     * match of neither type lets the scan go on to later items with the same id.
     */
    public final Pair findItemOfType(String id, Class klass) {
        int i = 0;
        int total = getItemCount();

        while (i < total) {
            Object o = getItemAt(i);
            Identifiable candidate = (Identifiable) o;

            if (id.equals(candidate.getId())) {
                if (klass.isAssignableFrom(candidate.getClass())) {
                    return new Pair(candidate, i);
                }
                if (klass.isAssignableFrom(candidate.self().getClass())) {
                    return new Pair(candidate.self(), i);
                }
            }
            i++;
        }

        return null;
    }

    /**
     * Scans getItems() rather than the differ's list, so an override changes which indexes come
     * back. Every item id must be non-null, and -1 means not found.
     */
    public final int indexOfId(String commentId) {
        List currentList = getItems();
        int i = 0;
        int total = currentList.size();

        while (i < total) {
            Object o = currentList.get(i);
            Identifiable candidate = (Identifiable) o;

            if (candidate.getId().equals(commentId)) return i;

            i++;
        }

        return -1;
    }

    public final void markSeen(Identifiable item) {
        seenIds.add(item.getId());
    }

    /**
     * Subclasses may override this. With the default, updateItems sees the same object as the
     * differ's list and takes its isInitialLoad path.
     */
    public List getItems() {
        return differ.getCurrentList();
    }

    public final Object getItemAt(int pos) {
        return differ.getCurrentList().get(pos);
    }

    public List prepareItems(ArrayList originalList) {
        return originalList;
    }

    /**
     * Logs through ErrorLogger and returns null when the position holds something other than a
     * Comment; getCommentOrNull makes the same check without logging.
     */
    public final Comment getCommentAt(int position) {
        Comment comment = getCommentOrNull(position);

        if (comment != null) {
            return comment;
        } else {
            ErrorLogger.log("Position " + position + " does not contain a Comment");
            return null;
        }
    }

    public Comment getCommentOrNull(int position) {
        Object o = getItemAt(position);
        Identifiable item = (Identifiable) o;

        return item instanceof Comment ? (Comment) item : null;
    }

    /**
     * Same pattern as getCommentAt, for Topic.
     */
    public final Topic getTopicAt(int position) {
        Topic topic = getTopicOrNull(position);

        if (topic != null) {
            return topic;
        } else {
            ErrorLogger.log("Position " + position + " does not contain a Topic");
            return null;
        }
    }

    public Topic getTopicOrNull(int position) {
        Object o = getItemAt(position);
        Identifiable item = (Identifiable) o;

        if (item instanceof Topic) {
            return (Topic) item;
        } else {
            return null;
        }
    }

    /**
     * Returns null for an empty list or when the last item is not the footer; otherwise returns
     * the footer's nextPageUri.
     */
    public final Uri getFooterUri() {
        Uri footerIndex = null;
        int lastIndex = getItemCount() - 1;

        if (getItemCount() != 0) {
            Object o = getItemAt(lastIndex);
            Identifiable item = (Identifiable) o;

            if (item instanceof InfiniteScrollFooterModel) {
                footerIndex = ((InfiniteScrollFooterModel) item).nextPageUri;
            }
        }

        return footerIndex;
    }

    public void onFooterLoading(InfiniteScrollFooterModel footer) {
    }

    public void onItemsChanged(List items) {
    }

    /**
     * Keys match saveState, and a missing key leaves the field null.
     */
    public void restoreState(Bundle bundle) {
        String key = "mSelectedTopicId";

        mSelectedTopicId = bundle.getString(key);
        mSelectedCommentId = bundle.getString("mSelectedCommentId");
    }

    public void saveState(Bundle bundle) {
        bundle.putString("mSelectedTopicId", mSelectedTopicId);
        bundle.putString("mSelectedCommentId", mSelectedCommentId);
    }

    /**
     * Calling removeCallbacks before post coalesces updates: two calls before the main loop runs
     * leave one pending run, which sees the second footer because eventLog was overwritten.
     */
    public final void onSeenListChanged(InfiniteScrollFooterModel footer) {
        android.os.Handler handler = mainHandler;
        FooterUpdater worker = footerUpdater;

        handler.removeCallbacks(worker);
        worker.eventLog = footer;
        handler.post(worker);
    }

    /**
     * Rebinds the attached holder directly with the LOCK payload instead of going through
     * notifyItemChanged. A null view, position -1 or a position with no attached holder does
     * nothing.
     */
    public final void notifyItemChangedWithPayload(RecyclerView recyclerView,
                                                int listPosition) {
        if (recyclerView == null || listPosition == -1) return;

        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(listPosition);
        if (holder != null) {
            onBindViewHolder(holder, listPosition, Collections.singletonList(LOCK));
        }
    }

    /**
     * Empty hook; updateItems calls it with the merged list just before submitting.
     */
    public void onListPrepared(List items) {
    }

    /**
     * Reads the last item, so an empty list throws from getItemAt(-1). When the last item is the
     * footer, its displayMode is changed in place and the rebind is posted through
     * onSeenListChanged.
     */
    public final void setFooterState(int footerState) {
        Object o = getItemAt(getItemCount() - 1);
        Identifiable item = (Identifiable) o;

        if (item instanceof InfiniteScrollFooterModel) {
            InfiniteScrollFooterModel found = (InfiniteScrollFooterModel) item;
            found.displayMode = footerState;

            onSeenListChanged(found);
        }
    }

    /**
     * Clears the previous topic and comment selections and rebinds their rows, then stores the new
     * topic id and rebinds its row when it is in the list.
     */
    public final void setSelectedTopic(String topicId) {
        String previousId = mSelectedTopicId;

        if (previousId != null) {
            Pair result = findItemOfType(previousId, Topic.class);

            if (result != null && result.getSecond() != null) {
                mSelectedTopicId = null;
                notifyItemChanged((Integer) result.getSecond());
            }
        }

        String previousCommentId = mSelectedCommentId;

        if (previousCommentId != null) {
            Pair result = findCommentById(previousCommentId);

            if (result != null && result.getSecond() != null) {
                mSelectedCommentId = null;
                notifyItemChanged((Integer) result.getSecond());
            }
        }

        mSelectedTopicId = topicId;

        if (topicId != null) {
            Pair result = findItemOfType(topicId, Topic.class);

            if (result != null && result.getSecond() != null) {
                notifyItemChanged((Integer) result.getSecond());
            }
        }
    }

    /**
     * Main method for applying new content to the adapter.
     * Handles page tracking, duplicate filtering, footer management, and diff submission.
     *
     * @param items List of new items to add
     * @param addPageDivider Whether to insert a PageDividerModel
     * @return true if item count increased
     */
    public final boolean updateItems(List items, boolean addPageDivider) {
        List currentItems = getItems();
        List currentDifferList = differ.getCurrentList();
        // previousSize is taken before the footer is stripped, so it counts the footer when one is
        // present.
        int previousSize = currentItems.size();
        // This is true unless getItems() is overridden, since both calls then return the differ's
        // list; in that case one merged list serves both roles.
        boolean isInitialLoad = currentItems == currentDifferList;

        // Strip trailing footer for easier manipulation
        if (!currentItems.isEmpty() &&
                currentItems.get(currentItems.size() - 1) instanceof InfiniteScrollFooterModel) {
            currentItems = currentItems.subList(0, currentItems.size() - 1);
        }
        if (isInitialLoad) {
            currentDifferList = currentItems;
        } else if (!currentDifferList.isEmpty() &&
                currentDifferList.get(currentDifferList.size() - 1) instanceof InfiniteScrollFooterModel) {
            currentDifferList = currentDifferList.subList(0, currentDifferList.size() - 1);
        }

        // Merge new items with duplicate filtering
        ArrayList newItemList = mergeUnique(currentItems, items);
        ArrayList differMergedList;
        if (isInitialLoad) {
            differMergedList = newItemList;
        } else {
            // With an overridden getItems(), the differ's own list is merged separately, so the
            // submission keeps the differ's items.
            differMergedList = mergeUnique(currentDifferList, items);
        }

        // Did anything actually get added?
        if (newItemList.size() > previousSize) {
            if (addPageDivider) {
                // Find current page number by searching backwards for last PageDivider
                int currentPage = 0;
                // Page numbering: an empty list gives a divider for page 1, a non-empty list with
                // no divider gives page 2, and otherwise the last divider's page plus one.
                if (getItemCount() > 0) {
                    int index = getItemCount() - 1;
                    currentPage = 1;
                    while (index >= 0) {
                        Object obj = getItemAt(index);
                        if (obj instanceof PageDividerModel) {
                            currentPage = ((PageDividerModel) obj).pageNum;
                            break;
                        }
                        index--;
                    }
                }

                // currentItems has the footer stripped, so the divider lands between the old items
                // and the new ones.
                int insertPos = currentItems.size();

                PageDividerModel newDivider = new PageDividerModel();
                newDivider.pageNum = currentPage + 1;

                // Insert after the existing items in both lists
                newItemList.add(insertPos, newDivider);
                if (!isInitialLoad) {
                    differMergedList.add(currentDifferList.size(), newDivider);
                }
            }

            // The hook receives newItemList, which is the very list submitted when isInitialLoad
            // holds, so a footer it appends reaches the differ. Example: [A, B, footer] plus [C,
            // D] merges to [A, B, C, D]; 4 > 3, so it is submitted.
            onListPrepared(newItemList);
            // This submission has no completion callback, so it does not clear seenIds.
            differ.submitList(differMergedList, null);
            return true;
        }

        // Returns false without submitting when the merge did not grow past previousSize.
        return false;
    }

    /**
     * Clears the current list, then submits the new one.
     */
    public void submitItems(ArrayList data, Runnable callback) {
        // Submitting null first empties the differ at once, so the new list is dispatched as a
        // plain insertion rather than diffed against the old one.
        differ.submitList(null, null);
        submitList(data, callback);
    }

    /**
     * Used as the completion callback of collapse and refresh submissions.
     */
    public final void clearSeenIds() {
        seenIds.clear();
    }

    public final void submitList(List newList, Runnable runnable) {
        differ.submitList(newList, runnable);
    }

    /**
     * Collapses on a copy of the committed list, marks the comment seen and submits; seenIds is
     * cleared after the diff commits.
     */
    public final void collapseComment(Comment comment) {
        ArrayList newItems = new ArrayList(differ.getCurrentList());

        collectExpandedChildren(comment, newItems);

        markSeen(comment);
        submitList(newItems, this::clearSeenIds);
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }
}
