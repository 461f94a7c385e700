// Stands in for a bundled library's Glide internals, which ResultFuture names: only the members called.
package unnamed;

public class RegistryFactory {
    public static Object createRegistry(Object a0, Object a1, Object a2) { return null; }
}
