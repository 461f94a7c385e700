/*
 * A modifier node for a lazy list. measure passes the constraints straight to the measurable and
 * lays it out at its measured size. hasItemsBeyondBounds decides from a direction code whether
 * items exist past the given index range. Codes 5 and 6 are honored only on non-horizontal lists,
 * codes 3 and 4 only on non-vertical lists, and codes 1 and 2 on both. isReverseBeyondBounds
 * decides whether a code checks the last index or the first, resolving 3 and 4 through the node's
 * layout direction.
 */
package unnamed;

public final class LazyListNode extends ModifierNode implements MeasurePolicyNode {
    public Orientation orientation;
    public LazyState scrollState;
    public ScrollState state;
    public static final MeasurePolicyFactory measurePolicy = new MeasurePolicyFactory();

    @Override
    public final RowDataSource measure(MeasureScope measureScope, Constraints2 measurable, long constraints) {
        // The node does not change the constraints, and the reported size equals the measured
        // width and height.
        IntSize size = measurable.measure(constraints);
        return measureScope.layout(size.width, size.height, Alignment.NONE, new Placer(size, 1));
    }

    public final boolean hasItemsBeyondBounds(LazyIndexRange lazyIndexRange, int direction) {
        // For example, code 3 on a vertical list returns false at once, and code 7 reaches the
        // illegal-state path.
        if (direction != 5 && direction != 6) {
            if (direction != 3 && direction != 4) {
                if (!(direction == 1 || direction == 2)) {
                    ErrorLog.throwIllegalState("Lazy list does not support beyond bounds layout for the specified direction");
                    return false;
                }
            } else if (this.orientation == Orientation.Vertical) {
                return false;
            }
        } else if (this.orientation == Orientation.Horizontal) {
            return false;
        }
        // For example, with 20 items and a range ending at 19, a code whose isReverse is true gets
        // false because 19 >= 19. With a range starting at 3, a code whose isReverse is false gets
        // true because 3 > 0.
        if (!isReverseBeyondBounds(direction) ? lazyIndexRange.start <= 0 : lazyIndexRange.end >= this.state.listState.getLayoutInfo().totalItemsCount - 1) {
            return false;
        }
        return true;
    }

    public final boolean isReverseBeyondBounds(int direction) {
        if (direction == 1) {
            return false;
        }
        if (direction == 2) {
            return true;
        }
        if (direction == 5) {
            return false;
        }
        if (direction == 6) {
            return true;
        }
        if (direction == 3) {
            // Code 3 is true only for layout-direction ordinal 1, and code 4 is the mirror image:
            // true only for ordinal 0.
            int ordinal = IntentUtils.requireLayoutNode(this).layoutDirection.ordinal();
            if (ordinal == 0) {
                return false;
            }
            if (ordinal == 1) {
                return true;
            }
            // Any other ordinal goes to throwNoWhenBranch; the return below runs only if that call
            // returns.
            ErrorLog.throwNoWhenBranch();
            return false;
        } else if (direction == 4) {
            int ordinal = IntentUtils.requireLayoutNode(this).layoutDirection.ordinal();
            if (ordinal == 0) {
                return true;
            }
            if (ordinal == 1) {
                return false;
            }
            ErrorLog.throwNoWhenBranch();
            return false;
        } else {
            ErrorLog.throwIllegalState("Lazy list does not support beyond bounds layout for the specified direction");
            return false;
        }
    }
}
