package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A fragment's part of its activity's options menu, registered through MenuHelper.register while
 * the fragment is shown.
 */
public interface OptionsMenuListener {
    /**
     * Called while the menu is built; a listener adds its items here.
     */
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    void onPrepareMenu(Menu menu);

    /**
     * Return true only for an item this listener handled.
     */
    boolean onItemSelected(MenuItem menuItem);
}
