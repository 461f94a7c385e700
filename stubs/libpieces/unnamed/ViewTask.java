// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public class ViewTask {
    public ViewTask(Object a0, int a1) {}
    public ViewTask() {}
    public void execute() {}
}
