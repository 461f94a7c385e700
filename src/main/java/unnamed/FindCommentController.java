/*
 * Implements find-in-page over a comment list. It lowercases the query and each rendered text,
 * then collects plain-text matches and table-cell matches, finding the cells through HighlightSpan
 * ranges, in the topic op item and in comment items. The matches list and currentMatch are shared
 * state: updateMatches replaces both together, and moveHighlight, scrollToMatch and updateCounter
 * read them to update the adapter's highlight state, the scroll position and the counter.
 * Main-thread tasks are kept as fields so that scheduleJump can cancel a queued jump before
 * posting a new one, and close clears the input, the highlights and the bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.comments.find.FindCommentBar;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.StyledTextData;
import com.drarelia.android.tildes.models.Table;
import com.drarelia.android.tildes.models.TopicOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class FindCommentController
{
    public final FindBarViews views;
    public final CommentListAdapter commentAdapter;
    public final RecyclerView recyclerView;
    public final FindCommentBar findBar;
    public final ActionRunnable onCloseListener;

    /**
     * Bound to the main looper, so tasks posted here run on the UI thread, where the adapter and
     * the RecyclerView are touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final SearchRunnable refreshTask = new SearchRunnable(this, 0);
    /**
     * Kept as a single instance so that removeCallbacks can find and drop the same queued object
     * before it is posted again.
     */
    public final SearchRunnable scrollTask = new SearchRunnable(this, 1);
    public final FindQueryWatcher hideTask = new FindQueryWatcher(this);
    public final FindAdapterObserver closeTask = new FindAdapterObserver(this);

    /**
     * An empty query means no search is active: scheduleJump does nothing, updateMatches collects
     * nothing and the counter is blank.
     */
    public String query = "";
    public boolean pending;

    public List<SearchMatch> matches = Collections.emptyList();
    /**
     * This is -1 while there are no matches; otherwise it indexes into matches.
     */
    public int currentMatch = -1;

    public FindCommentController(
            FindBarViews views,
            CommentListAdapter adapter,
            RecyclerView recycler,
            FindCommentBar bar,
            ActionRunnable onClose)
    {
        this.views = views;
        commentAdapter = adapter;
        recyclerView = recycler;
        findBar = bar;
        onCloseListener = onClose;
    }

    /** Schedules a jump to the current match, cancelling any pending one. */
    public static void scheduleJump(FindCommentController controller)
    {
        SearchRunnable task = controller.scrollTask;
        Handler handler = controller.mainHandler;

        // Removing before posting leaves at most one jump queued, so several calls made before the
        // handler runs lead to one scroll.
        if (!controller.query.isEmpty())
        {
            handler.removeCallbacks(task);
            handler.post(task);
        }
    }

    /** Finds all match occurrences in a single text and appends them to out. */
    public static void collectMatches(
            String commentId, int item,
            Spanned text, ArrayList<Table> tables,
            String lowerQuery, ArrayList<SearchMatch> out)
    {
        // Both this text and the query are lowercased with Locale.ROOT, so matching ignores case
        // the same way on every device locale.
        String lowerText = text.toString().toLowerCase(Locale.ROOT);

        // identify table spans and their positions
        HighlightSpan[] spans = text.getSpans(0, text.length(), HighlightSpan.class);
        // Each row holds a span's start, end and table index, so the spans can be sorted and
        // walked in order.
        int[][] spanRanges = new int[spans.length][3];
        for (int i = 0; i < spans.length; i++)
        {
            spanRanges[i][0] = text.getSpanStart(spans[i]);
            spanRanges[i][1] = text.getSpanEnd(spans[i]);
            spanRanges[i][2] = spans[i].tableIndex;
        }
        // The loop below walks the spans in this sorted order, scanning plain text from lastEnd up
        // to each span's start.
        Arrays.sort(spanRanges, new SpanComparator(1));

        int lastEnd = 0;
        for (int[] spanRange : spanRanges)
        {
            int spanStart = spanRange[0], spanEnd = spanRange[1], tableIdx = spanRange[2];

            // scan plain text before this span
            collectPlainMatches(commentId, lowerText, lowerQuery, lastEnd, spanStart, item, out);

            // scan table cells
            if (tables != null && tableIdx >= 0 && tableIdx < tables.size())
            {
                // An out-of-range index or a null table only skips the cell scan, because lastEnd
                // still moves past the span afterwards.
                Table table = tables.get(tableIdx);
                if (table != null && table.cellsStyled != null)
                {
                    int rows = table.rows, cols = table.columns;
                    for (int r = 0; r < rows; r++)
                    {
                        for (int c = 0; c < cols; c++)
                        {
                            // Cells are read row-major: with 3 columns, row 1 column 2 is cell 5;
                            // an index past the stored cells is skipped.
                            int cellIdx = r * cols + c;
                            if (cellIdx >= table.cellsStyled.size()) continue;

                            StyledTextData cell = (StyledTextData) table.cellsStyled.get(cellIdx);
                            if (cell == null || cell.plaintext == null) continue;

                            String cellLower = cell.plaintext.toLowerCase(Locale.ROOT);
                            int idx = 0;
                            while ((idx = cellLower.indexOf(lowerQuery, idx)) >= 0)
                            {
                                // A table match stores the span's range as start and end, so it
                                // can be placed within the item, plus the cell index and its
                                // offset inside the cell's plaintext.
                                out.add(new SearchMatch(
                                        commentId, item,
                                        spanStart, spanEnd,
                                        tableIdx, cellIdx,
                                        idx, idx + lowerQuery.length()));
                                // Advancing by the query length keeps matches from overlapping:
                                // "aa" in "aaaa" is found at 0 and 2, never at 1.
                                idx += lowerQuery.length();
                            }
                        }
                    }
                }
            }

            // Skipping to the span end keeps the span's own characters out of the plain-text scan,
            // since they are covered by the cell scan.
            lastEnd = spanEnd;
        }
        // This covers the text after the last span, or all of the text when there are no spans.
        collectPlainMatches(commentId, lowerText, lowerQuery, lastEnd, lowerText.length(), item, out);
    }

    /** Scans text between `from` and `to` for plain text matches. */
    public static void collectPlainMatches(
            String commentId, String text, String lowerQuery,
            int from, int to, int item, ArrayList<SearchMatch> out)
    {
        int idx;
        while ((idx = text.indexOf(lowerQuery, from)) >= 0)
        {
            // indexOf searches to the end of the string, so the break keeps only matches that
            // start before `to`; the end of a match is not checked against `to`.
            if (idx >= to) break;
            // The four -1 values fill the table fields of a plain-text match.
            out.add(new SearchMatch(commentId, item, idx, idx + lowerQuery.length(), -1, -1, -1, -1));
            from = idx + lowerQuery.length();
        }
    }

    /** Moves the highlight to a new active match. */
    public final void moveHighlight(int oldIndex, int newIndex)
    {
        // Both indexes must be valid for matches, since get throws otherwise.
        SearchMatch oldMatch = matches.get(oldIndex);
        SearchMatch newMatch = matches.get(newIndex);
        int oldItem = oldMatch.item, newItem = newMatch.item;

        // The new state is set before the notifications so that rebinding reads the new active
        // index.
        commentAdapter.searchState = new Canvas2(matches, newIndex);

        Object check = CommentListAdapter.UPDATE_PAYLOAD;
        if (oldItem >= 0) commentAdapter.notifyItemChanged(oldItem, check);
        // Only the old and the new item are rebound with the payload, and an item holding both is
        // notified just once.
        if (newItem != oldItem && newItem >= 0) commentAdapter.notifyItemChanged(newItem, check);

        scrollToMatch();
        updateCounter();
    }

    /** Closes the find bar, clears the input and the highlights, and notifies the close listener. */
    public final void close()
    {
        FindCommentBar findBar = this.findBar;

        // The guard means a second call does nothing, so the close listener runs once for each
        // time the bar is shown.
        if (findBar.shown)
        {
            FindBarViews views = this.views;
            EditText input = (EditText) views.input;

            KeyboardHelper.hideKeyboard(input);
            input.clearFocus();
            input.setText("");

            findBar.hide();

            // Clearing the state and rebinding every item with the payload removes all highlights.
            commentAdapter.searchState = null;
            int count = commentAdapter.getItemCount();
            if (count > 0)
                commentAdapter.notifyItemRangeChanged(0, count, CommentListAdapter.UPDATE_PAYLOAD);

            ActionRunnable onClose = onCloseListener;
            if (onClose != null)
                onClose.run();
        }
    }

    /** Returns the offset of the match's line from the top of its item view, or null if it isn't laid out. */
    public final Integer getMatchOffset(SearchMatch focus)
    {
        int position = focus.item;
        RecyclerView recyclerView = this.recyclerView;

        // This is null when the item is not attached, in which case the method returns null.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        TextView view = null;

        if (holder instanceof CommentViewHolder) // for comment matches
        {
            view = (TextView) ((CommentBodyBinding) ((CommentViewHolder) holder).binding.commentBodyBinding).bodyText;
        }
        else if (holder instanceof TopicViewHolder) // for topic op matches
        {
            view = ((TopicViewHolder) holder).binding.author;
        }

        // measure the line holding the match
        if (view != null)
        {
            Layout layout = view.getLayout();
            if (layout != null)
            {
                // Worked example: line top 40 and top padding 8 give y 48; if the view sits 20 px
                // into an item whose top is 100, the rect becomes 168 and the result is 68.
                int line = layout.getLineForOffset(focus.start);
                int y = view.getCompoundPaddingTop() + layout.getLineTop(line);
                Rect textRect = new Rect(0, y, 0, y);
                recyclerView.offsetDescendantRectToMyCoords(view, textRect);
                return textRect.top - holder.itemView.getTop();
            }
        }

        // Callers treat null as not measurable yet and fall back to scrolling to the item alone.
        return null;
    }

    /** Returns the index of the first match at or after the given match, or 0 if there is none.
     *  Without a match, returns the first match in or after the first visible item.
     *  Returns -1 if there are no matches. */
    public final int findIndexFor(SearchMatch match)
    {
        if (matches.isEmpty())
        {
            return -1;
        }
        else if (match == null)
        {
            RecyclerView recycler = recyclerView;
            RecyclerView.LayoutManager manager = recycler.getLayoutManager();
            // Without a LinearLayoutManager there are no visible positions to start from, so the
            // first match is used.
            if (!(manager instanceof LinearLayoutManager))
                return 0;

            LinearLayoutManager linear = (LinearLayoutManager) manager;
            int firstVisible = linear.findFirstVisibleItemPosition();
            if (firstVisible == RecyclerView.NO_POSITION)
                return 0;

            // Once item 3 or later is on screen, earlier positions are skipped: first visible 1
            // and last visible 5 start the search at 3.
            if (linear.findLastVisibleItemPosition() >= 3)
                firstVisible = Math.max(firstVisible, 3);

            for (int i = 0; i < matches.size(); i++)
            {
                if (matches.get(i).item >= firstVisible)
                    return i;
            }

            // When no match lies at or after the visible items, the search wraps to the first
            // match.
            return 0;
        }

        // Matches are compared by item, then start, then cell index, then cell offset; the first
        // one not before the given match wins. If old item 5 at start 10 is gone and item 5 now
        // has a match at 20, that match is chosen.
        for (int i = 0; i < matches.size(); i++)
        {
            SearchMatch find = matches.get(i);
            int cmp;

            if (find.item != match.item)
            {
                cmp = Integer.compare(find.item, match.item);
            }
            else if (find.start != match.start)
            {
                cmp = Integer.compare(find.start, match.start);
            }
            else
            {
                cmp = find.cellIndex != match.cellIndex
                        ? Integer.compare(find.cellIndex, match.cellIndex)
                        : Integer.compare(find.cellStart, match.cellStart);
            }

            if (cmp >= 0)
                return i;
        }
        // Returning 0 wraps to the first match when every match lies before the given one.
        return 0;
    }

    /** Recollects all matches, refreshes the highlights and updates the counter. With mode 1 the
     *  current match becomes the first one at or after the previous one and the list scrolls to it;
     *  otherwise the previous match is kept where possible, without scrolling. */
    public final void updateMatches(int mode)
    {
        int oldIndex = currentMatch;
        SearchMatch oldMatch = null;

        // The bounds check guards against an index that no longer fits the current list.
        if (oldIndex >= 0 && oldIndex < matches.size())
            oldMatch = matches.get(currentMatch);

        Context context = ((FindCommentBar) views.findBar).getContext();
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        ArrayList<SearchMatch> results = new ArrayList<>();

        if (!lowerQuery.isEmpty())
        {
            CommentListAdapter commentAdapter = this.commentAdapter;
            int count = commentAdapter.getItemCount();

            // topic op
            if (count > 0)
            {
                TopicOp topicOp = commentAdapter.getTopicOp();

                // The topic op is only searched when isRelativeUrl() is true; its text is rendered
                // here on first use and then reused.
                if (topicOp != null && topicOp.isRelativeUrl())
                {
                    if (topicOp.renderedText == null) topicOp.renderText(context);
                    // The topic op always uses item position 0 and this fixed id, which the
                    // same-match lookup below compares.
                    collectMatches("__topic_op__", 0,
                            topicOp.renderedText, topicOp.tables,
                            lowerQuery, results);
                }
            }

            // comments
            for (int i = 3; i < count; i++)
            {
                // Only items of view type 1 are searched as comments.
                if (commentAdapter.getItemViewType(i) != 1)
                    continue;

                Comment comment = commentAdapter.getCommentOrNull(i);
                if (comment == null)
                    continue;

                collectMatches(comment.commentId, i,
                        comment.getRenderedText(context), comment.tables,
                        lowerQuery, results);
            }
        }

        // matches is replaced before findIndexFor runs, because that method reads this field.
        matches = results;

        if (mode == 1)
        {
            currentMatch = findIndexFor(oldMatch);
        }
        else if (results.isEmpty())
        {
            currentMatch = -1;
        }
        else if (oldMatch != null)
        {
            int match = 0;

            found:
            {
                // try to find the same match first
                for (int j = 0; j < matches.size(); j++)
                {
                    SearchMatch search = matches.get(j);

                    // The same match is found by id and position: table matches by table, cell and
                    // cell offset, plain matches by text start.
                    if (!oldMatch.id.equals(search.id)) continue;
                    if (oldMatch.isTableMatch() != search.isTableMatch()) continue;

                    if (oldMatch.isTableMatch()
                            ? oldMatch.tableIndex == search.tableIndex
                                && oldMatch.cellIndex == search.cellIndex
                                && oldMatch.cellStart == search.cellStart
                            : oldMatch.start == search.start)
                    {
                        match = j;
                        break found;
                    }
                }

                // otherwise the first match in or after the old match's item, else the last one
                match = matches.size() - 1;
                // Fallback: the first match in or after the old item; if none exists, the last
                // match stays selected.
                for (int j = 0; j < matches.size(); j++)
                {
                    SearchMatch search = matches.get(j);

                    if (search.item >= oldMatch.item)
                    {
                        match = j;
                        break;
                    }
                }
            }

            currentMatch = match;
        }
        else
        {
            // Without a previous match, selection starts near the first visible item.
            currentMatch = findIndexFor(null);
        }

        // An empty result leaves the state null, so the adapter draws no highlights.
        commentAdapter.searchState = !matches.isEmpty() ? new Canvas2(matches, currentMatch) : null;

        int count = commentAdapter.getItemCount();
        if (count > 0)
            commentAdapter.notifyItemRangeChanged(0, count, CommentListAdapter.UPDATE_PAYLOAD);

        updateCounter();

        // Only mode 1 moves the list; other modes keep the user's scroll position.
        if (mode == 1)
            scrollToMatch();
    }

    /** Scrolls the list to the current match. */
    public final void scrollToMatch()
    {
        int currentMatch = this.currentMatch;
        // Nothing is scrolled when there is no current match.
        if (currentMatch < 0 || currentMatch >= matches.size())
            return;

        RecyclerView recycler = recyclerView;
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();

        if (!(manager instanceof LinearLayoutManager))
            return;

        LinearLayoutManager linear = (LinearLayoutManager) manager;
        SearchMatch target = matches.get(currentMatch);

        // peekHeight is the gap kept between the list top and the match line.
        int peekHeight = recycler.getResources().getDimensionPixelOffset(R.dimen.jump_to_comment_offset);
        Integer offset = getMatchOffset(target);

        int position = target.item;
        if (offset != null)
        {
            linear.scrollToPositionWithOffset(position, peekHeight - offset);
        }
        else
        {
            // When the line can't be measured, the item is first scrolled into place and a
            // MatchScrollRunnable for the same target is posted to run on a later pass of the main
            // loop.
            linear.scrollToPositionWithOffset(position, peekHeight);
            recycler.post(new MatchScrollRunnable(this, target));
        }
    }

    /** Updates the match counter and the enabled state and alpha of the previous/next buttons. */
    public final void updateCounter()
    {
        FindBarViews views = this.views;

        FindCommentBar findCommentBar = (FindCommentBar) views.findBar;
        ImageButton nextButton = (ImageButton) views.nextButton;
        ImageButton prevButton = (ImageButton) views.previousButton;
        TextView counter = (TextView) views.counter;

        Context context = findCommentBar.getContext();
        // This is true only while a query is typed and nothing matched.
        boolean noMatches = !query.isEmpty() && matches.isEmpty();

        if (query.isEmpty())
        {
            counter.setText("");
        }
        else if (noMatches)
        {
            counter.setText(context.getString(R.string.find_match_count_format, 0, 0));
        }
        else
        {
            // The shown index is one-based: currentMatch 0 of 5 matches is formatted with 1 and 5.
            counter.setText(context.getString(R.string.find_match_count_format, currentMatch + 1, matches.size()));
        }

        // The no-matches color marks a query that found nothing.
        counter.setTextColor(context.getColor(noMatches ? R.color.find_match_counter_no_matches : R.color.comment_actions));

        // With no matches both buttons are disabled and drawn at half alpha.
        boolean hasMatches = !matches.isEmpty();
        prevButton.setEnabled(hasMatches);
        nextButton.setEnabled(hasMatches);

        prevButton.setAlpha(hasMatches ? 1.0f: 0.5f);
        nextButton.setAlpha(hasMatches ? 1.0f: 0.5f);
    }
}
