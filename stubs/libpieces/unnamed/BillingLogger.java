// Stands in for a bundled library's Play Billing client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BillingLogger {
    public void log(int a0, int a1, Object a2) {}
}
