/*
 * Returns the first value from its delegate on every call, computing it at most once across
 * threads through double-checked locking on initialized, so a null result is cached too.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public final DelegateSupplier delegate;
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;
    public final transient Object lock = new Object();

    public MemoizingSupplier(DelegateSupplier delegate) {
        this.delegate = delegate;
    }

    /**
     * Deserialization drops the transient cache and returns a fresh supplier over the same
     * delegate, so the value is computed again.
     */
    private Object readResolve() {
        return new MemoizingSupplier(delegate);
    }

    @Override public final Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override public final String toString() {
        return "Suppliers.memoize("
                + (initialized ? "<supplier that returned " + value + ">" : delegate) + ")";
    }
}
