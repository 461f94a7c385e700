// Stands in for a bundled library's Compose animation spec internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class FloatAnimation {
}
