// Stands in for a bundled library's crash-reporting settings internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class LazyString2 {
}
