package unnamed;

import com.drarelia.android.tildes.MainActivity;

/**
 * Posted on the main thread once fragments have been added or a pane's content changed
 * (kind 14, MainActivity): puts the groups list where the screen size wants it and shows the
 * panes, title and navigation of the current back stack entry.
 */
public final class FragmentSetupTask implements Runnable {

    public final int kind;
    public final MainActivity activity;

    public FragmentSetupTask(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The groups list is placed first. The back stack listener is then called directly, to
        // refresh the panes without a real back stack change.
        activity.syncGroupsFragment();
        // If the listener is not set yet, only the groups list is synced.
        if (activity.backStackListener != null) {
            activity.backStackListener.onBackStackChanged();
        }
    }
}
