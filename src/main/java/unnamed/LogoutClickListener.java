package unnamed;

import android.content.DialogInterface;

/**
 * The confirmed "log out" of the profile menu: the logout runs off the UI thread
 * (AppTaskRunnable 2).
 */
public final class LogoutClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs for any button it is attached to; which is not checked.
        AppExecutors.background.execute(new AppTaskRunnable(2));
    }
}
