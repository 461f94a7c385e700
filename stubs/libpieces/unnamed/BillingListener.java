// Stands in for a bundled library's Play Billing client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BillingListener {
    public void onResult(Object a0, Object a1) {}
    public void onUpdated(Object a0, Object a1) {}
}
