/*
 * Overlays native table views on a TextView whose text marks each table with a HighlightSpan. Each
 * table's horizontal scroll container sits inside a FrameLayout at bounds stored in SharedState.
 * renderTables discards earlier tables, builds rows and cells from styled cell text, and recurses
 * through a new instance for tables nested in a cell; tables whose bounds are not yet known are
 * hidden and queued in scrollViews. removeScrollView drains that queue and posts the positioning
 * runnable once it empties. applySelectionSpans later rewrites every cell from its stored base
 * text with search highlights, and clearTables undoes the rendering.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.TextSelectionDelayFrameLayout;
import com.drarelia.android.tildes.models.StyledTextData;
import com.drarelia.android.tildes.models.Table;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class HtmlTableRenderer {
    /**
     * These are weak, so the renderer does not keep the views alive; renderTables and clearTables
     * stop early once either view has been collected.
     */
    public final WeakReference layoutRef;
    public final WeakReference viewRef;
    /**
     * Holds views still awaiting layout before tables can be positioned: table layouts without
     * bounds and, when any exist, the host text view. removeScrollView takes them out one by one
     * and posts layoutRunnable when none remain.
     */
    public final ArrayList scrollViews = new ArrayList<>();
    /**
     * Holds every table layout built by this instance's last render; applySelectionSpans walks
     * these, while nested tables live in their own instance's lists.
     */
    public final ArrayList tableLayouts = new ArrayList<>();
    public final Handler handler;
    public final TablePositioner layoutRunnable;
    public final TableLayoutListener layoutListener;
    public int[] highlightCoords;

    public HtmlTableRenderer(@NonNull FrameLayout layout, @NonNull TextView view) {
        handler = new Handler(Looper.getMainLooper());
        layoutRunnable = new TablePositioner(this);
        // The mode-1 listener is attached to the text view after a render whose tables all had
        // bounds; a mode-0 listener is created instead when some were pending.
        layoutListener = new TableLayoutListener(this, 1);
        layoutRef = new WeakReference(layout);
        viewRef = new WeakReference(view);
    }

    /**
     * Every cell is reset from its stored base text, so highlights from an earlier pass disappear
     * even where nothing matches now. Matches are applied only when highlights is non-null and
     * position is not negative. The current-match index is passed only when the active current
     * match points at this same table and cell; otherwise -1 is passed.
     */
    public final void applySelectionSpans(@Nullable Canvas2 highlights, int position, int highlightColor, int currentColor) {
        Iterator layouts = tableLayouts.iterator();
        while (layouts.hasNext()) {
            TableLayout tableLayout = (TableLayout) layouts.next();

            for (int r = 0; r < tableLayout.getChildCount(); ++r) {
                View rowView = tableLayout.getChildAt(r);
                if (rowView instanceof TableRow) {
                    TableRow tableRow = (TableRow) rowView;

                    for (int c = 0; c < tableRow.getChildCount(); ++c) {
                        View cellContainer = tableRow.getChildAt(c);
                        if (cellContainer instanceof FrameLayout) {
                            FrameLayout cellContainerFrame = (FrameLayout) cellContainer;
                            // Empty frames, and frames without a tagged text view, are skipped.
                            if (cellContainerFrame.getChildCount() == 0) {
                                continue;
                            }

                            TextView cell = findCellText(cellContainerFrame.getChildAt(0));
                            if (cell == null) {
                                continue;
                            }

                            Object baseText = cell.getTag(R.id.TAG_CELL_BASE_TEXT);
                            Object coordsTag = cell.getTag(R.id.TAG_CELL_COORDS);
                            if (baseText instanceof Spanned && coordsTag instanceof int[]) {
                                int[] coords = (int[]) coordsTag;
                                int tableIdx = coords[0];
                                int cellIdx = coords[1];
                                SpannableStringBuilder builder = new SpannableStringBuilder((Spanned) baseText);
                                List matches;
                                if (highlights != null && position >= 0) {
                                    Map cellMatches = (Map) ((SparseArray) highlights.matches).get(position);
                                    if (cellMatches == null) {
                                        matches = null;
                                    } else {
                                        // Packs the table index into the high 32 bits and the cell
                                        // index into the low 32. The cell index is masked so a
                                        // negative value cannot spill into the high half; table 2,
                                        // cell 5 gives 8589934597.
                                        long key = (long) cellIdx & 4294967295L | (long) tableIdx << 32;
                                        matches = (List) cellMatches.get(key);
                                    }

                                    if (matches != null && !matches.isEmpty()) {
                                        SearchMatch current = (SearchMatch) highlights.currentMatch;
                                        int currentIndex = -1;
                                        if (current != null && current.isActive() && current.tableIndex == tableIdx && current.cellIndex == cellIdx) {
                                            currentIndex = current.matchIndex;
                                        }

                                        FindHighlights.apply(builder, matches, currentIndex, highlightColor, currentColor);
                                    }
                                }

                                cell.setText(builder);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The lists and the pending runnable are reset even when the views are gone; detaching the
     * listener and removing children need both views.
     */
    public final void clearTables() {
        tableLayouts.clear();
        scrollViews.clear();
        highlightCoords = null;
        handler.removeCallbacks(layoutRunnable);

        FrameLayout layout = (FrameLayout) layoutRef.get();
        TextView view = (TextView) viewRef.get();
        if (layout == null || view == null) {
            return;
        }

        view.removeOnLayoutChangeListener(layoutListener);

        // Walks backwards so that removing a child does not shift the indices still to visit;
        // other children stay.
        for (int i = layout.getChildCount() - 1; i >= 0; --i) {
            View child = layout.getChildAt(i);
            if (child instanceof HorizontalScrollView) {
                layout.removeView(child);
            }
        }
    }

    /**
     * Matches by identity and removes only the first occurrence; an unknown view changes nothing.
     * The runnable is posted only when this removal empties the list.
     */
    public final void removeScrollView(@NonNull View view) {
        for (int i = 0; i < scrollViews.size(); ++i) {
            View scrollView = (View) scrollViews.get(i);
            if (scrollView == view) {
                scrollViews.remove(i);

                if (scrollViews.isEmpty()) {
                    handler.post(layoutRunnable);
                }
                return;
            }
        }
    }

    public final void renderTables(@NonNull Spanned text, @NonNull List tables, @NonNull SharedState tableDimensions, @NonNull SpanCache loaders, @Nullable Object clickHandler) {
        FrameLayout layout = (FrameLayout) layoutRef.get();
        TextView view = (TextView) viewRef.get();
        if (layout == null || view == null) {
            return;
        }

        // Spans are read before clearTables, and each gets an empty weak reference, so no span
        // keeps pointing at a view from an earlier render.
        List spanList = Arrays.asList(text.getSpans(0, text.length(), HighlightSpan.class));
        clearTables();

        HighlightSpan[] highlightSpans = (HighlightSpan[]) spanList.toArray(new HighlightSpan[0]);

        for (int i = 0; i < highlightSpans.length; ++i) {
            HighlightSpan span = highlightSpans[i];
            span.tableViewRef = new WeakReference(null);
        }

        int hasPendingTable = 0;
        Context context = layout.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        int dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.html_table_divider_width);
        int cellPadding = context.getResources().getDimensionPixelOffset(R.dimen.html_table_cell_padding);
        int tableBorder = context.getColor(R.color.html_td_border);
        int headerBg = context.getColor(R.color.html_th_background);
        int cellBg = context.getColor(R.color.html_td_background);
        int maxDivider = context.getResources().getDimensionPixelSize(R.dimen.html_table_max_width) + dividerWidth;
        int textSizeTenths = PreferenceManager.getDefaultSharedPreferences(context).getInt("text_size_tenths", 10);

        // The width limit grows with the text-size preference, counted in tenths where 10 is
        // unscaled, but it never shrinks: a limit of 602 becomes 903 at 15 tenths and stays 602 at
        // 8.
        maxDivider = Math.max(maxDivider, (int)((float)textSizeTenths * 0.1F * (float)maxDivider));
        Iterator spanIterator = spanList.iterator();

        while (spanIterator.hasNext()) {
            HighlightSpan hs = (HighlightSpan) spanIterator.next();
            int tableIdx = hs.tableIndex;
            // The span's tableIndex selects both the table and its stored bounds.
            Table table = (Table) tables.get(tableIdx);
            View tableContainer = inflater.inflate(R.layout.table_container, layout, false);
            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(tableContainer, R.id.table_layout);
            if (tableLayout == null) {
                int missingId = R.id.table_layout;
                ErrorLog.logError("Missing required view with ID: " + tableContainer.getResources().getResourceName(missingId), null);
                // A missing view aborts the whole render; tables added before this one stay in the
                // layout and in the lists.
                return;
            }

            FrameLayout parentLayout = (FrameLayout) ViewBindings.findChildViewById(tableContainer, R.id.table_parent);
            if (parentLayout == null) {
                int missingId = R.id.table_parent;
                ErrorLog.logError("Missing required view with ID: " + tableContainer.getResources().getResourceName(missingId), null);
                return;
            }

            HorizontalScrollView scrollView = (HorizontalScrollView) tableContainer;
            TableHolder holder = new TableHolder(scrollView, tableLayout);
            layout.addView(scrollView, new FrameLayout.LayoutParams(-2, -2));
            tableLayout.setTag(R.id.TAG_HOLDER, holder);
            tableLayout.setBackgroundColor(tableBorder);
            scrollView.setTag(R.id.TAG_TABLE_DIMENSIONS, tableDimensions);
            Rect bounds = (Rect)tableDimensions.bounds.get(tableIdx);
            // Known, non-empty bounds give the container its height and its left and top margins,
            // and give the span a reference to it. Otherwise the table waits in scrollViews with
            // visibility 4, and the render counts as pending.
            if (bounds != null && !bounds.isEmpty()) {
                hs.tableViewRef = new WeakReference(scrollView);
                android.view.ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)params;
                Rect checkedBounds = (Rect)tableDimensions.bounds.get(tableIdx);
                Objects.requireNonNull(checkedBounds);

                marginParams.height = checkedBounds.height();
                marginParams.leftMargin = checkedBounds.left;
                marginParams.topMargin = checkedBounds.top;
            } else {
                scrollViews.add(tableLayout);
                scrollView.setVisibility(4);
                hasPendingTable = 1;
            }

            tableLayouts.add(tableLayout);

            for (int rowIdx = 0; rowIdx < table.rows; ++rowIdx) {
                TableRow tr = new TableRow(context);
                android.widget.TableLayout.LayoutParams trlp = new android.widget.TableLayout.LayoutParams(-1, -2);
                // The table background is the border colour, and the gaps between rows show it. A
                // top margin only on the first row and a bottom margin on every row give
                // single-width lines: with a divider of 2, row 0 has 2 above and 2 below, and
                // later rows have 2 below.
                if (rowIdx == 0) {
                    trlp.topMargin = dividerWidth;
                }

                trlp.bottomMargin = dividerWidth;
                tableLayout.addView(tr, trlp);

                for (int colIdx = 0; colIdx < table.columns; ++colIdx) {
                    // Cells are stored row-major: with 3 columns, row 1 column 2 is cell 5.
                    int cellIdx = rowIdx * table.columns + colIdx;
                    StyledTextData data = (StyledTextData) table.cellsStyled.get(cellIdx);
                    SpannableStringBuilder ssb = StyledTextRenderer.render(data, loaders, context);
                    // A single-cell table holding exactly this text is shown in a custom font
                    if (table.rows == 1 && table.columns == 1) {
                        String tableText = data.plaintext;
                        if (tableText != null && tableText.trim().equalsIgnoreCase("Examplary")) {
                            Typeface typeface;
                            // No font is loaded for a restricted context, and a null font leaves
                            // the text unchanged.
                            if (context.isRestricted()) {
                                typeface = null;
                            } else {
                                typeface = ResourcesCompat.getFont(context, R.font.comic_relief_regular);
                            }

                            if (typeface != null) {
                                CustomFontSpan fontSpan = new CustomFontSpan(1, typeface);
                                int length = ssb.length();
                                ssb.setSpan(fontSpan, 0, length, 33);
                            }
                        }
                    }

                    // Each placeholder in the cell is looked up by id among the host text's
                    // placeholders. A match is wrapped in a PlaceholderCopySpan over the same
                    // range and with the same flags. The original placeholder is removed whether
                    // or not a match was found.
                    PlaceholderSpan[] smileySpans = (PlaceholderSpan[]) ssb.getSpans(0, ssb.length(), PlaceholderSpan.class);
                    for (PlaceholderSpan smiley : smileySpans) {
                        PlaceholderSpan emojiSpan = null;
                        for (PlaceholderSpan candidate : (PlaceholderSpan[]) text.getSpans(0, text.length(), PlaceholderSpan.class)) {
                            if (candidate.id == smiley.id) {
                                emojiSpan = candidate;
                                break;
                            }
                        }

                        if (emojiSpan != null) {
                            ssb.setSpan(new PlaceholderCopySpan(emojiSpan), ssb.getSpanStart(smiley), ssb.getSpanEnd(smiley), ssb.getSpanFlags(smiley));
                        }
                        ssb.removeSpan(smiley);
                    }

                    for (NestedSpan span : (NestedSpan[])ssb.getSpans(0, ssb.length(), NestedSpan.class)) {
                        span.nested = true;
                    }

                    FrameLayout cellFrame = new FrameLayout(context);
                    android.widget.TableRow.LayoutParams rowLp = new android.widget.TableRow.LayoutParams(-2, -1);
                    // Columns use the same scheme: a left margin only on the first cell and a
                    // right margin on every cell.
                    if (colIdx == 0) {
                        rowLp.leftMargin = dividerWidth;
                    }

                    rowLp.rightMargin = dividerWidth;
                    tr.addView(cellFrame, rowLp);
                    cellFrame.setBackgroundColor(rowIdx == 0 ? headerBg : cellBg);
                    cellFrame.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
                    CommentBodyBinding binding = CommentBodyBinding.bind(inflater.inflate(R.layout.comment_body, (ViewGroup) null, false));
                    TextView cell = (TextView) binding.bodyText;
                    cellFrame.addView((TextSelectionDelayFrameLayout) binding.root);
                    // A copy is stored before setText so applySelectionSpans can rebuild from
                    // unhighlighted text; coords hold the indices for the match key.
                    cell.setTag(R.id.TAG_CELL_BASE_TEXT, new SpannableStringBuilder(ssb));
                    cell.setTag(R.id.TAG_CELL_COORDS, new int[]{tableIdx, cellIdx});
                    cell.setText((CharSequence) ssb);
                    cell.setMovementMethod(LinkMovementMethod.getInstance());
                    int clickTagId = R.id.TAG_VIEW_CLICK;
                    cell.setTag(clickTagId, clickHandler);
                    ViewTracker.getInstance().track(cell);
                    // Tables nested in a cell are rendered by a new instance that uses the cell
                    // frame as its layout and the cell as its text, sharing tables, dimensions and
                    // loaders; this instance keeps no reference to it.
                    if (ssb.getSpans(0, ssb.length(), HighlightSpan.class).length > 0) {
                        HtmlTableRenderer nested = new HtmlTableRenderer(cellFrame, cell);
                        nested.renderTables(ssb, tables, tableDimensions, loaders, clickHandler);
                    }
                }
            }

            // Each table layout gets its own width listener with the scaled limit.
            tableLayout.addOnLayoutChangeListener(new TableWidthListener(this, maxDivider));
        }

        view.setText(text);
        // The text is set only after every table exists. With no pending table, layoutListener
        // watches the text view. Otherwise the text view joins the pending list; if it needs no
        // new layout, it is removed at once, which cannot post the runnable yet because the
        // pending tables are still listed.
        if (hasPendingTable == 0) {
            TextView tv = (TextView) viewRef.get();
            if (tv == null) {
                return;
            }

            TextView textView = tv;
            textView.addOnLayoutChangeListener(layoutListener);
        } else {
            scrollViews.add(view);

            if (view.isLayoutRequested()) {
                view.addOnLayoutChangeListener(new TableLayoutListener(this, 0));
            } else {
                removeScrollView(view);
            }
        }
    }

    @Nullable
    public static TextView findCellText(@Nullable View view) {
        if (view instanceof TextView && view.getTag(R.id.TAG_CELL_BASE_TEXT) != null) {
            return (TextView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                TextView child = findCellText(((ViewGroup) view).getChildAt(i));
                if (child != null) {
                    return child;
                }
            }

            return null;
        } else {
            return null;
        }
    }
}
