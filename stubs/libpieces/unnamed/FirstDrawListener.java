// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class FirstDrawListener {
    public Object tracker;
    public android.view.View view;
}
