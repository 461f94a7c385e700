// Stands in for a bundled library's startup metrics internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class FirstDrawListener implements android.view.ViewTreeObserver.OnDrawListener {
    public DrawTracker tracker;
    public android.view.View view;
    public void onDraw() {}
}
