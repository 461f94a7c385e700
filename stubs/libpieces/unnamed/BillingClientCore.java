// Stands in for a bundled library's Play Billing client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BillingClientCore {
    public BroadcastManager broadcastManager;
    public void logFailure(int a0, int a1, Object a2) {}
}
