// Stands in for a bundled library's appcompat menu and toolbar internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class MenuPopup {
    public android.view.View anchorView;
    public boolean tryShow() { return false; }
    public void show(int a0, int a1, boolean a2, boolean a3) {}
}
