// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BillingLog {
    public static void warn(String a0, String a1) {}
}
