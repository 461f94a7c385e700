package unnamed;

import android.view.View;

/**
 * Stand-in for the view-tracking library the app bundles under this name: the app hands it each
 * view it has set up (text views, buttons, roots). The library's work is outside the app and not
 * served, so the views are taken and nothing is done with them.
 */
public final class ViewTracker {
    private static final ViewTracker INSTANCE = new ViewTracker();

    public static ViewTracker getInstance() {
        return INSTANCE;
    }

    public void track(View view) {
    }
}
