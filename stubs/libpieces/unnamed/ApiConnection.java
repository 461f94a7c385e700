// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ApiConnection {
    public void onConnectionFailed(Object a0, Object a1) {}
}
