// Stands in for a bundled library's Compose snapshot observer internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class ObservedScope {
}
