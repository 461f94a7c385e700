// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public class ComponentAnimation {
    public ComponentAnimation(float a0, float a1, Object a2) {}
    public ComponentAnimation() {}
}
