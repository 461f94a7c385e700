// Stands in for a bundled library's Glide internals, which ResultHolder names: only the members called.
package unnamed;

public class LoadContext {
}
