// Stands in for a bundled library's ConcatAdapter internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class WrapperTypeLookup extends TypeLookup {
    public WrapperTypeLookup(int a0, Object a1, Object a2) {}
}
