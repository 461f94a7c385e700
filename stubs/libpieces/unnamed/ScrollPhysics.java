// Stands in for a bundled library's Compose velocity tracking internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class ScrollPhysics {
    public static float friction;
}
