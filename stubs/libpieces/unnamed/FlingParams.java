// Stands in for a bundled library's Compose velocity tracking internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class FlingParams {
    public Object friction;
    public Object coefficient;
    public FlingParams(int a0) {}
}
