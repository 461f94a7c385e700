// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class AccountAccessorProxy extends AccountAccessor {
    public AccountAccessorProxy(Object a0, String a1, int a2) {}
}
