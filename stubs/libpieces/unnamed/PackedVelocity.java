// Stands in for a bundled library's Compose velocity tracking internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class PackedVelocity {
    public static int getX(long a0) { return 0; }
    public static int getY(long a0) { return 0; }
    public static Object format(long a0) { return null; }
    public static long packFloats(float a0, float a1) { return 0; }
}
