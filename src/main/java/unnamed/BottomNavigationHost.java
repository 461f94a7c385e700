/*
 * Contract for a host that exposes its bottom navigation view together with a count of items.
 */
package unnamed;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public interface BottomNavigationHost {
    int getItemCount();

    BottomNavigationView getNavigationView();
}
