// Stands in for a bundled library's one-argument function type (Kotlin's Function1 under another name), which
// MultiTypeHolder names (Compose's snapshot observer) and ConstantMapFunction and DoubleFunctionAdapter implement and call:
// only the members called.
package unnamed;

public interface HashIndex {
    /** Runs the function on its argument and gives its result. */
    Object apply(Object arg);
}
