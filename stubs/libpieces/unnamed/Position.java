// Stands in for a bundled library's Compose animation spec internals, which ResultHolder names: only the members called.
package unnamed;

public class Position {
}
