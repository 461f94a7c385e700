// Stands in for a bundled task library's continuation (called with a finished task).
package unnamed;

public interface ResultHandler {
    Object onResult(TaskResult result);
}
