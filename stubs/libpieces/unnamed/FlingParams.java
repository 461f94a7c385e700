// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public class FlingParams {
    public Object friction;
    public Object coefficient;
    public FlingParams(int a0) {}
}
