/*
 * Lazily computes a value once under a lock, using double-checked locking on the volatile _value.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements LazyValue, Serializable {
    public volatile Object _value;
    public ValueSource2 initializer;
    public final Object lock;

    public SynchronizedLazy(ValueSource2 initializer) {
        // getClass() throws NullPointerException on a null initializer, so construction fails
        // early.
        initializer.getClass();
        this.initializer = initializer;
        this._value = ValueFactory.UNINITIALIZED;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object v1 = this._value;
        // Fast path: once set, the value is returned without locking.
        if (v1 != ValueFactory.UNINITIALIZED) {
            return v1;
        } else {
            synchronized (lock) {
                Object v2 = this._value;
                // Re-checked under the lock so only one thread runs the initializer.
                if (v2 == ValueFactory.UNINITIALIZED) {
                    ValueSource2 typedValue = this.initializer;
                    typedValue.getClass();
                    v2 = typedValue.create();
                    this._value = v2;
                    // Dropped after use, so the value is created at most once.
                    this.initializer = null;
                }

                return v2;
            }
        }
    }

    @Override
    public final String toString() {
        // Does not trigger creation; an uncreated value prints the placeholder text.
        return this._value != ValueFactory.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
