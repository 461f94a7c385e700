/*
 * Holds a ValueRef and prints as that reference's own string form.
 */
package unnamed;

public final class WrappedValue {

    public final ValueRef value;

    public WrappedValue(ValueRef value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
