// Stands in for a bundled library's coroutine context element (kotlin.coroutines.CoroutineContext.Element), which FloatContextElement extends: only the members called.
package unnamed;

public interface ContextElement {
    /** The key the element is found under in its context. */
    ContextKey getKey();
}
