// Stands in for a bundled library's listener type that ContextIntentReceiver keeps (no members are called).
package unnamed;

public interface Listener {
}
