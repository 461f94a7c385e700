// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class DetailsListener {
    public void onDetails(Object a0, Object a1) {}
}
