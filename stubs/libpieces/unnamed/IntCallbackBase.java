// Stands in for a bundled future library's completer (holds the future it completes).
package unnamed;

public class IntCallbackBase {
    public Object holder;
    public Object target;

    public IntCallbackBase() {
    }

    /** Completes the future with a failure; the stand-in keeps nothing. */
    public boolean setException(Throwable failure) {
        return false;
    }

    public IntCallbackBase(int kind) {
    }
}
