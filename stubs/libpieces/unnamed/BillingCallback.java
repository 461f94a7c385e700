// Stands in for a bundled library's Play Billing client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BillingCallback {
    public void onResponse(Object a0) {}
    public void onFinished(Object a0) {}
}
