// Stands in for a bundled library's ConcatAdapter internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class TypeLookup {
}
