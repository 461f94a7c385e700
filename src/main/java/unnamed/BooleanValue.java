/*
 * Wraps one immutable boolean and hands it out boxed through the ValueHolder getValue contract.
 */
package unnamed;

public final class BooleanValue implements ValueHolder {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public final Object getValue() {
        return Boolean.valueOf(this.value);
    }
}
