/*
 * Wraps a single CacheValue in a final field set once at construction.
 */
package unnamed;

public final class FunctionHolder {
    public final CacheValue function;

    public FunctionHolder(CacheValue function) {
        this.function = function;
    }
}
