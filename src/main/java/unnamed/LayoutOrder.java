/*
 * Flattens a tree of LayoutItems into an ordered list. collectVisible walks the tree and adds
 * items that pass the filters. For items flagged VISIBLE it builds the children separately through
 * buildRows and records that list in a GroupMap under the item's id. buildRows groups items with
 * overlapping vertical ranges into rows, orders the rows by bounds and the items in each row by
 * direction, and applies a final sort. It then splices each flagged item's nested list in after
 * that item. The two methods recurse into each other, so nesting follows the tree's depth.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class LayoutOrder {
    /**
     * Index 0 wraps a START comparator and index 1 an END comparator. buildRows uses index 1 for
     * left-to-right parents and index 0 for right-to-left ones.
     */
    public static final Comparator[] sortComparators;

    static {
        Comparator[] comparators = new Comparator[2];
        for (int i = 0; i < 2; i++) {
            SortOrder inner = i == 0 ? SortOrder.START : SortOrder.END;
            SortComparator baseComparator = new SortComparator(inner);
            comparators[i] = new SortComparator(3, baseComparator);
        }
        sortComparators = comparators;
    }

    public static final SortKind defaultOrder = SortKind.ORIGINAL;

    public static final void collectVisible(LayoutItem item, ArrayList list, Filter include, Filter expand, GroupMap groups) {
        LayoutProps props = item.props;
        Object visible = props.values.get(LayoutKeys.VISIBLE);
        // A missing VISIBLE value counts as false; a value that is not a Boolean would fail the
        // cast.
        boolean expanded = (Boolean) (visible == null ? Boolean.FALSE : visible);

        // An item is added only when include passes and the item is either flagged or accepted by
        // expand. The expand filter is not called for flagged items.
        if (expanded || (boolean) expand.apply(item)) {
            if ((boolean) include.apply(item)) {
                list.add(item);
            }
        }

        // A flagged item's children go into their own list, stored under item.id, rather than into
        // list. An unflagged item's children are collected straight into the caller's list and
        // groups.
        if (expanded) {
            List children = LayoutItem.getChildren(7, item);
            groups.put(item.id, buildRows(item, include, expand, children));
        } else {
            List children = LayoutItem.getChildren(7, item);
            int childCount = children.size();
            for (int i = 0; i < childCount; ++i) {
                collectVisible((LayoutItem) children.get(i), list, include, expand, groups);
            }
        }
    }

    public static final ArrayList buildRows(LayoutItem item, Filter include, Filter expand, List children) {
        GroupMap emptyGroups;
        emptyGroups = Defaults.EMPTY_GROUPS;

        GroupMap nestedGroups = new GroupMap();
        ArrayList groupList = new ArrayList();

        int childCount = children.size();
        for (int childIdx = 0; childIdx < childCount; ++childIdx) {
            LayoutItem childItem = (LayoutItem) children.get(childIdx);
            LayoutOrder.collectVisible(childItem, groupList, include, expand, nestedGroups);
        }

        // item.parent must be non-null, and only an Rtl direction counts as right-to-left.
        boolean isRtl = item.parent.direction == Density.Rtl;

        // Items whose vertical ranges overlap are merged into one row
        List groups = (List) new ArrayList(groupList.size() / 2);
        int lastIndex = groupList.size() - 1;

        // The first item always opens a new row. Each later item joins the first row whose range
        // overlaps its own by a positive length, and that row's bounds shrink to the intersection:
        // row 0..100 and item 50..150 give 50..100. Items whose top is not less than their bottom
        // never merge.
        for (int itemIdx = 0; itemIdx <= lastIndex; ++itemIdx) {
            LayoutItem it = (LayoutItem) groupList.get(itemIdx);

            boolean didInsert = false;
            if (itemIdx != 0) {
                float top = it.getBounds().top;
                float bottom = it.getBounds().bottom;
                boolean emptyRange = top >= bottom;

                for (int groupIdx = 0; groupIdx < groups.size(); ++groupIdx) {
                    ParamPair pair = (ParamPair) groups.get(groupIdx);
                    Bundle2 itemBounds = (Bundle2) pair.first;
                    float itemTop = itemBounds.top;
                    float itemBottom = itemBounds.bottom;

                    if (!emptyRange && itemTop < itemBottom && Math.max(top, itemTop) < Math.min(bottom, itemBottom)) {
                        // Left is clamped to at least 0 and right is kept from the row; only top
                        // and bottom take the item's values.
                        Bundle2 mergedBounds = new Bundle2(Math.max(itemBounds.left, 0.0F), Math.max(itemBounds.top, top), Math.min(itemBounds.right, Float.POSITIVE_INFINITY), Math.min(itemBottom, bottom));
                        groups.set(groupIdx, new ParamPair(mergedBounds, ((ParamPair) groups.get(groupIdx)).second));

                        List secondList = (List) ((ParamPair) groups.get(groupIdx)).second;
                        secondList.add(it);

                        didInsert = true;
                        break;
                    }
                }
            }
            if (!didInsert) {
                Bundle2 firstBounds = it.getBounds();

                ParamPair newPair = new ParamPair(firstBounds, ListUtils.mutableListOf(new LayoutItem[]{it}));
                groups.add(newPair);
            }
        }

        List sortedPairs = (List) groups;
        // Rows are ordered by their bounds, then the items in each row by the direction-dependent
        // comparator, and the rows are concatenated.
        Sorting.sort(sortedPairs, SortOrder.BOUNDS);

        int direction = isRtl ? 1 : 0;
        ArrayList expandGroups = new ArrayList();

        int sortComparatorIndex = direction ^ 1;
        Comparator resultSorter = sortComparators[sortComparatorIndex];

        int pairCount = sortedPairs.size();
        for (int pairIdx = 0; pairIdx < pairCount; ++pairIdx) {
            ParamPair pair = (ParamPair) sortedPairs.get(pairIdx);
            List secondLayoutItems = (List) pair.second;

            Sorting.sort(secondLayoutItems, resultSorter);

            List sorted = (List) pair.second;
            expandGroups.addAll(sorted);
        }

        // A final sort using defaultOrder runs over the whole flattened list.
        Sorting.sort(expandGroups, new MultiComparator(2, defaultOrder));

        // Splice the rows of expanded items in after them; items failing the expand filter are replaced
        int index = 0;
        while (index <= expandGroups.size() - 1) {
            List list = (List) nestedGroups.get(((LayoutItem) expandGroups.get(index)).id);
            if (list != null) {
                // If expand rejects the item, the item is removed and its nested list takes its
                // place; otherwise the list goes right after it. index then skips the inserted
                // items so they are not examined again: [A, B] with A's list [x, y] becomes [A, x,
                // y, B], and scanning resumes at B.
                if (!(Boolean) expand.apply(expandGroups.get(index))) {
                    expandGroups.remove(index);
                } else {
                    index++;
                }
                expandGroups.addAll(index, list);

                index += list.size();
                continue;
            }

            index++;
        }

        return expandGroups;
    }
}
