// Stands in for a bundled library's dynamicanimation (spring animation handler) internals, which DispatchTask names: only the members called.
package unnamed;

public class SpringModel {
    public double finalPosition;
    public float velocityThreshold;
    public float valueThreshold;
    public SpringResult update(float a0, float a1, long a2) { return null; }
}
