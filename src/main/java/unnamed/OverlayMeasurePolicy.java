/*
 * Splits the children by parent data. Children with OverlayParentData go to
 * HideMenuItems.measureAll with overlaySource. The rest are measured to fit rectangles from
 * boundsSource and paired with their positions. The layout takes the maximum width and height of
 * the constraints and hands both results to an IndexedLambda for placement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OverlayMeasurePolicy implements MeasureBlock
{
    public final ValueSource2 overlaySource;
    public final ValueSource2 boundsSource;
    
    public OverlayMeasurePolicy(final ValueSource2 overlaySource, final ValueSource2 boundsSource) {
        this.overlaySource = overlaySource;
        this.boundsSource = boundsSource;
    }
    
    @Override
    public final RowDataSource measure(final MeasureContext context, final List list, final long n) {
        final ArrayList list1 = new ArrayList<>(list.size());
        for (int size = list.size(), i = 0; i < size; ++i) {
            final Object value = list.get(i);
            if (!(((MeasurableChild)value).getParentData() instanceof OverlayParentData)) {
                list1.add(value);
            }
        }
        // Rectangle j sizes the j-th non-overlay child, so each non-null rectangle needs a child
        // at its index. A null bounds list leaves list2 null.
        final List list3 = (List)this.boundsSource.invoke();
        ArrayList list2;
        if (list3 != null) {
            list2 = new ArrayList<>(list3.size());
            for (int size2 = list3.size(), j = 0; j < size2; ++j) {
                final FloatRect rect = (FloatRect)list3.get(j);
                ParamPair paramPair;
                if (rect != null) {
                    final float top = rect.top;
                    final float left = rect.left;
                    // Width and height are floored: a rectangle from left 10.4 to right 110.9 gets
                    // width floor(100.5) = 100.
                    final MeasuredChild c = ((MeasurableChild)list1.get(j)).measure(ConstraintMath.create((int)(float)Math.floor(rect.right - left), (int)(float)Math.floor(rect.bottom - top), 5));
                    // x in the high 32 bits, y in the low 32 bits
                    final long packed = (long)Math.round(left) << 32 | (Math.round(top) & 0xFFFFFFFFL);
                    paramPair = new ParamPair(c, new PackedOffset(packed));
                }
                else {
                    // Null rectangles produce no pair, so list2 can be shorter than the bounds
                    // list, and its entries then no longer line up with child indices.
                    paramPair = null;
                }
                if (paramPair != null) {
                    list2.add(paramPair);
                }
            }
        }
        else {
            list2 = null;
        }
        final ArrayList arrayList = new ArrayList<>(list.size());
        for (int size3 = list.size(), k = 0; k < size3; ++k) {
            final Object value2 = list.get(k);
            if (((MeasurableChild)value2).getParentData() instanceof OverlayParentData) {
                arrayList.add(value2);
            }
        }
        final ArrayList h = HideMenuItems.measureAll(arrayList, this.overlaySource);
        return context.layout(ConstraintsHelper.maxWidth(n), ConstraintsHelper.maxHeight(n), NoEntriesMap.INSTANCE, new IndexedLambda(21, list2, h));
    }
}
