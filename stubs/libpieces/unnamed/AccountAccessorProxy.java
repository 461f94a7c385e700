// Stands in for a bundled library's Play services API client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class AccountAccessorProxy extends AccountAccessor {
    public AccountAccessorProxy(Object a0, String a1, int a2) {}
}
