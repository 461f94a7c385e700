/*
 * Takes the value in the context's object slot 0 and passes it to the target's updateData.
 */
package unnamed;

public final class SingleArgOp extends DispatchStep {
    public static final SingleArgOp INSTANCE = new SingleArgOp(0, 1, 1);

    @Override
    public final void execute(
            RenderContext ctx,
            RenderState state,
            RenderTarget target,
            EmptyStateViews emptyStateViews,
            RenderOptions renderOptions) {
        Object value = ctx.getObject(0);
        target.updateData(value);
    }

    public SingleArgOp(int intCount, int objectCount, int variant) {
        super(intCount, objectCount, variant);
    }
}
