// Stands in for a bundled library's Compose animation spec internals, which ResultHolder names: only the members called.
package unnamed;

public class FloatPoint extends Position {
    public FloatPoint(float a0, float a1, float a2) {}
}
