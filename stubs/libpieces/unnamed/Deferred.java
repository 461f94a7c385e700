// Stands in for a bundled library's internal type, which ResultHolder names: only the members called.
package unnamed;

public interface Deferred {
    Object get();
}
