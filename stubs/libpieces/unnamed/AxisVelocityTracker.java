// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public class AxisVelocityTracker {
    public float calculateVelocity(float a0) { return 0; }
}
