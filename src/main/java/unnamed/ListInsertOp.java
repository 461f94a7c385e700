/*
 * Inserts a list of items into the render state at a start position: object slot 0 holds an
 * IntHolder with the start, and slot 1 holds the List.
 */
package unnamed;

import java.util.List;

public final class ListInsertOp extends DispatchStep {
    public static final ListInsertOp INSTANCE = new ListInsertOp(0, 2, 1);

    @Override
    public final void execute(
            RenderContext ctx,
            RenderState state,
            RenderTarget target,
            EmptyStateViews emptyStateViews,
            RenderOptions renderOptions) {
        IntHolder range = (IntHolder) ctx.getObject(0);
        int startPosition = range.value;
        var items = (List<?>) ctx.getObject(1);
        int count = items.size();

        // Each item is inserted and then attached at the same index. For example, start 3 with
        // items a and b places a at 3 and b at 4.
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            state.insertAt(startPosition + i, item);
            state.attachAt(startPosition + i, item);
        }
    }

    public ListInsertOp(int intCount, int objectCount, int variant) {
        super(intCount, objectCount, variant);
    }
}
