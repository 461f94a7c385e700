/*
 * Receives a TaskResult through its one method, onResult.
 */
package unnamed;

public interface ResultCallback {

    void onResult(TaskResult result);
}
