/*
 * Holds one static SharedValue built from a DefaultProvider given 23.
 */
package unnamed;

public abstract class SharedHolder {
    public static final SharedValue shared = new SharedValue(new DefaultProvider(23));
}
