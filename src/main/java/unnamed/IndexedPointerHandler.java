/*
 * Pointer-input handler, kept as two shared instances with indexes 0 and 1, whose invoke completes
 * at once by returning the unit value without suspending.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class IndexedPointerHandler implements PointerInputEventHandler {
    public static final IndexedPointerHandler ZERO = new IndexedPointerHandler(0);
    public static final IndexedPointerHandler ONE = new IndexedPointerHandler(1);

    public final int index;

    public IndexedPointerHandler(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(PointerScope pointerInputScope, ContinuationHandle continuation) {
        int num = index;
        return UnitValue.INSTANCE;
    }
}
