// Stands in for a bundled future library's completer (holds the future it completes).
package unnamed;

public class IntCallbackBase {
    public Object holder;
    public Object target;

    public IntCallbackBase() {
    }

    public IntCallbackBase(int kind) {
    }

    public boolean setException(Exception error) {
        return false;
    }
}
