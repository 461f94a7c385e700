/*
 * Keeps the action bar's up arrow in step with the activity's fragment back stack: it shows while
 * at least one entry is stacked and hides at zero.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/** Shows the up button while a sub-screen is on the back stack. */
public final class BackStackChangedListener implements FragmentManager.OnBackStackChangedListener {
    public final AppCompatActivity activity;

    public BackStackChangedListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        // Null when the activity has no action bar set; the change is then ignored.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(activity.getSupportFragmentManager().getBackStackEntryCount() > 0);
        }
    }
}
