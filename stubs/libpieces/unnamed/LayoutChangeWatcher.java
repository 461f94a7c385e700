package unnamed;

import android.view.View;

/** Stands in for the missing library layout-change listener that DispatchRunnable kind 4 removes from its view. */
public interface LayoutChangeWatcher extends View.OnLayoutChangeListener {
}
