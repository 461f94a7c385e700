// Stands in for a bundled library's Play Billing client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BillingOverrideCallback {
    public Object logger;
    public int operation;
    public Object resultConsumer;
    public Object fallback;
    public void onFailure(Object a0) {}
}
