/*
 * Supplies WindowHelper.DEFAULT as the result for implementers that don't override defaultResult.
 */
package unnamed;

public interface EmptyResultSource extends UpdateCallbacks {
    default WindowHelper defaultResult() {
        return WindowHelper.DEFAULT;
    }
}
