// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BillingClientCore {
    public BroadcastManager broadcastManager;
    public void logFailure(int a0, int a1, Object a2) {}
}
