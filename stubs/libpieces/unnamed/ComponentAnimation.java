// Stands in for a bundled library's Compose animation spec internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class ComponentAnimation extends FloatAnimation {
    public ComponentAnimation(float a0, float a1, Object a2) {}
}
