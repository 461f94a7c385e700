// Stands in for a bundled library's Compose snapshot observer internals, which ResultHolder names: only the members called.
package unnamed;

public class ObserverCallback {
    public static void fail(String a0) {}
}
