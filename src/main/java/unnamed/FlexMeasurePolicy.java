/*
 * Measures a list of children and reports one overall size, taking part in a lookahead pass and a
 * normal pass. Each child is measured once. Flexible children, flagged through a FlexItemState in
 * their parent data, are measured first and the rest after. During lookahead the size is the
 * packed size of the last flexible child. Otherwise it is the widest width and tallest height over
 * all children, and that size is also stored in the shared FlexState before PlaceChildren
 * positions the measured children.
 */
package unnamed;

import java.util.List;

public final class FlexMeasurePolicy
    implements MeasurePolicy
{
    public final FlexState flexState;

    public FlexMeasurePolicy(FlexState flexState)
    {
        this.flexState = flexState;
    }

    @Override
    public final RowDataSource measure
        (MeasureScope measurable, List list, long minWidth)
    {
        int sz = list.size();
        // One slot per child; a slot left null after the first loop marks a child the second loop
        // still has to measure.
        MeasuredChild[] findRemeasuringChildrenSize = new MeasuredChild[sz];
        List measurables = list;
        long init = 0L;

        // Flexible children are measured first; the last one's size is used while looking ahead
        for (
            int index = 0, measurablesSize = measurables.size();
            index < measurablesSize;
            ++index
        ) {
            Constraints2 measurable2 =
                (Constraints2)measurables.get(index);
            Object parentData = measurable2.getParentData();
            // Parent data of any other type, or null, makes the child non-flexible.
            FlexItemState flexItemState =
                parentData instanceof FlexItemState
                ? (FlexItemState)parentData
                : null;
            boolean flexible;

            if (flexItemState != null) {
                Object flexLocal = flexItemState.flexible.getValue();
                flexible = ((Boolean)flexLocal).booleanValue();
            } else {
                flexible = false;
            }
            if (flexible) {
                MeasuredChild child = measurable2.measure(minWidth);
                int width = child.width;
                int height = child.height;
                // Width goes in the high 32 bits and height in the low 32 bits; for example 300 by
                // 120 packs to 300<<32 | 120. The mask keeps a negative height from filling the
                // high bits. When no child is flexible, init stays 0, so lookahead reports 0 by 0.
                init = (long)width << 32 | height & 0xFFFF_FFFFL;
                findRemeasuringChildrenSize[index] = child;
            }
        }

        List measurables2 = list;
        int index2;

        // Measures only the children the first loop skipped, so after this loop every slot is
        // filled.
        for (
            index2 = 0, sz = measurables2.size();
            index2 < sz;
            index2++
        ) {
            Constraints2 measurable2 =
                (Constraints2)measurables2.get(index2);
            MeasuredChild[] sizeArr =
                findRemeasuringChildrenSize;

            if (sizeArr[index2] == null) {
                MeasuredChild child = measurable2.measure(minWidth);

                sizeArr[index2] = child;
            }
        }

        // The lookahead pass unpacks the width from the high half of init; the normal pass takes
        // the widest measured child.
        int width =
            measurable.isLookahead()
            ? (int)(init >> 32)
            : maxLookaheadSliceWidth
            ( findRemeasuringChildrenSize );

        int height =
            measurable.isLookahead()
            ? (int)(init & 0xFFFF_FFFFL)
            : maxLookaheadSliceHeight
            ( findRemeasuringChildrenSize );

        // Only the normal pass writes sizeState, so the shared state never holds a lookahead size.
        if (!measurable.isLookahead()) {
            this
                .flexState
                .sizeState
                .setValue(
                    new PackedSize(
                        (long)width<<32 | height&0xFFFF_FFFFL
                    )
                );
        }

        // PlaceChildren receives the fully filled array together with the chosen width and height.
        PlaceChildren placeChildren =
            new PlaceChildren(findRemeasuringChildrenSize, this, width, height);

        return measurable.layout(width, height, AlignmentLineMap.DEFAULT, placeChildren);
    }

    // Width of the widest child (the first one on ties), or 0 when there is none
    private static int maxLookaheadSliceWidth(MeasuredChild[] children)
    {
        if (children.length == 0) {
            return 0;
        }
        MeasuredChild widest = children[0];
        int maxWidth = widest != null ? widest.width : 0;
        // Null slots count as 0 and only a strictly larger value wins; for widths [null, 5, 5] the
        // result is 5, taken from index 1.
        for (int index = 1; index < children.length; index++) {
            MeasuredChild child = children[index];
            int width = child != null ? child.width : 0;
            if (maxWidth < width) {
                widest = child;
                maxWidth = width;
            }
        }
        return widest != null ? widest.width : 0;
    }

    // Height of the tallest child (the first one on ties), or 0 when there is none
    private static int maxLookaheadSliceHeight(MeasuredChild[] children)
    {
        if (children.length == 0) {
            return 0;
        }
        MeasuredChild tallest = children[0];
        int maxHeight = tallest != null ? tallest.height : 0;
        // Uses the same scan as the width helper, comparing heights instead.
        for (int index = 1; index < children.length; index++) {
            MeasuredChild child = children[index];
            int height = child != null ? child.height : 0;
            if (maxHeight < height) {
                tallest = child;
                maxHeight = height;
            }
        }
        return tallest != null ? tallest.height : 0;
    }
}
