// Stands in for a bundled library's Compose animation spec internals, which ResultHolder names: only the members called.
package unnamed;

public class SpecDelegate {
    public SpecDelegate(int a0, Object a1) {}
    public long measure(Object a0, Object a1, Object a2) { return 0; }
    public Bounds applyForward(long a0, Object a1, Object a2, Object a3) { return null; }
    public Bounds applyBackward(long a0, Object a1, Object a2, Object a3) { return null; }
    public Bounds applyClip(Object a0, Object a1, Object a2) { return null; }
}
