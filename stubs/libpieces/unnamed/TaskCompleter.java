// Stands in for a bundled task library's completion source.
package unnamed;

public final class TaskCompleter {
    public void setResult(Object result) {
    }

    public void setException(Exception error) {
    }
}
