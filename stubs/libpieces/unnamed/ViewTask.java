// Stands in for a bundled library's view task, which MultiTypeHolder names: only the members called.
package unnamed;

public class ViewTask implements Runnable {
    public ViewTask(Object a0, int a1) {}
    public void execute() {}
    public void run() {}
}
