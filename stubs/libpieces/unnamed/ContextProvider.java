// Stands in for a bundled library's internal type, which EmptyContext names: only the members called.
package unnamed;

public interface ContextProvider {
}
