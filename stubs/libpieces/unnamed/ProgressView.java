// Stands in for a bundled library's ContentLoadingProgressBar internals, which DispatchTask names: only the members called.
package unnamed;

public class ProgressView extends android.widget.ProgressBar {
    public ProgressRunnable hideRunnable;
    public Runnable showRunnable;
    public long startTime;
    public long minShowTime;
    public ProgressView(android.content.Context c) { super(c); }
}
