// Stands in for a bundled library's coroutine context element base (kotlin.coroutines.AbstractCoroutineContextElement), which CoroutineErrorHandler extends: only the members called.
package unnamed;

public abstract class ContextElementBase implements ContextElement {
    public final ContextKey key;

    public ContextElementBase(ContextKey key) {
        this.key = key;
    }

    @Override
    public ContextKey getKey() {
        return this.key;
    }
}
