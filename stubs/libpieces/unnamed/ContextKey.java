// Stands in for a bundled library's coroutine context key (kotlin.coroutines.CoroutineContext.Key) that ContextElement gives (no members are called).
package unnamed;

public interface ContextKey {
}
