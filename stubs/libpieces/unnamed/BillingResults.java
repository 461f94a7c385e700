// Stands in for a bundled library's Play Billing client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BillingResults {
    public static BillingResultInfo TIMEOUT;
    public static BillingResultInfo create(int a0, String a1) { return null; }
}
