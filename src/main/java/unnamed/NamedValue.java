/*
 * A ValueBase built from a string and an int, adding nothing.
 */
package unnamed;

public final class NamedValue extends ValueBase {
    public NamedValue(String str, int i) {
        super(str, i);
    }
}
