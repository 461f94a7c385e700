/*
 * Layout modifier node that pads its child by whatever part of the insets is not yet consumed. It
 * shrinks the child's constraints by that padding and places the child offset by the remaining
 * left and top insets.
 */
package unnamed;

public final class InsetLayoutNode extends InsetsModifierNode implements LayoutNodeModifier
{
    public InsetsSpec layer;
    
    @Override
    public final RowDataSource measure(final MeasureContext context, final MeasurableChild child, final long n) {
        final int d = insets.getLeft(context, context.getLayoutDirection()) - consumedInsets.getLeft(context, context.getLayoutDirection());
        final int b = insets.getTop(context) - consumedInsets.getTop(context);
        final int c = insets.getRight(context, context.getLayoutDirection()) - consumedInsets.getRight(context, context.getLayoutDirection());
        final int a = insets.getBottom(context) - consumedInsets.getBottom(context);
        // j and k are the total horizontal and vertical padding. For example, left 10 with 4
        // consumed and right 8 with none consumed give d = 6, c = 8 and j = 14.
        final int j = c + d;
        final int k = a + b;
        final MeasuredChild c2 = child.measure(ConstraintMath.offset(-j, n, -k));
        return context.layout(ConstraintMath.constrainWidth(c2.width + j, n), ConstraintMath.constrainHeight(c2.height + k, n), NoEntriesMap.INSTANCE, new InsetPlacementLambda(c2, d, b, 0));
    }
    
    @Override
    public final void invalidateNode() {
        super.invalidateNode();
        // Measurement is invalidated as well, so changed insets take effect on the next layout
        // pass.
        LayoutBase.invalidateMeasurement(this);
    }
    
    @Override
    public final InsetsSpec wrap(final InsetsSpec insetsSpec) {
        return new CombinedInsets(insetsSpec, this.layer);
    }
}
