package unnamed;

import java.util.ArrayList;

/**
 * Stands in for Chromium base's task that writes a view-hierarchy dump to the native trace, bundled
 * into the app under this name; with no native tracing it writes nothing.
 */
public final class ViewHierarchyTask implements Runnable {
    public final long id;
    public final ArrayList views;

    public ViewHierarchyTask(long id, ArrayList views) {
        this.id = id;
        this.views = views;
    }

    @Override
    public void run() {
    }
}
