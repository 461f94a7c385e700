// Stands in for a bundled library's context type (renamed ContextHolder) that a ListenerBase is made with.
package unnamed;

public interface ContextHolder {
}
