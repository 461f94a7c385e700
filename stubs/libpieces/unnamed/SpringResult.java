// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class SpringResult {
    public float value;
    public float velocity;
}
