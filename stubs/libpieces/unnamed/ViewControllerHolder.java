// Stands in for a bundled library's Compose semantics and content-capture internals, which ResultHolder names: only the members called.
package unnamed;

public class ViewControllerHolder {
    public Object view;
    public ViewControllerHolder(int a0, Object a1) {}
}
