// Stands in for a bundled library's lambda base class (Kotlin's Lambda under another name), which ConditionalCacheRemover
// extends: only the members called.
package unnamed;

public abstract class LambdaBase {
    /** The number of arguments the lambda takes. */
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
