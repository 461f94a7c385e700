// Stands in for a bundled library's appcompat menu and toolbar internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class MenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public Object overflowPopup;
    public Object postedOpenRunnable;
}
