package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

/**
 * A screen's list scroll listener: scrolling down slides the app bar up and the bottom navigation,
 * the FAB and the scroll-to-top container down out of view; scrolling up, or a call with no
 * movement (dy 0), brings them back. The views that may be null (secondary bar, FAB) are skipped.
 * While a referenced drawer is open the bottom navigation is left to the drawer.
 */
public final class ProfileScrollListener extends RecyclerView.OnScrollListener {
    private static final String KEY_HIDDEN = "hidden";

    public final InsetsAwareAppBarLayout appBarLayout;
    public final View secondaryView;
    public final View fab;
    public final View container;
    public final BottomNavigationView bottomNavigation;
    public WeakReference<DrawerLayout> drawerLayoutRef;
    public boolean enabled = true;
    public boolean hidden;
    /** The list's last page is in (a profile sets it from its footer). */
    public boolean endReached;

    public ProfileScrollListener(InsetsAwareAppBarLayout appBarLayout, View secondaryView, View fab,
            View container, BottomNavigationView bottomNavigation) {
        this.appBarLayout = appBarLayout;
        this.secondaryView = secondaryView;
        this.fab = fab;
        this.container = container;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!enabled) {
            return;
        }
        setHidden(dy > 0);
    }

    public void setHidden(boolean hide) {
        hidden = hide;
        appBarLayout.animate().translationY(hide ? -appBarLayout.getHeight() : 0.0F);
        DrawerLayout drawerLayout = drawerLayoutRef != null ? drawerLayoutRef.get() : null;
        if (drawerLayout != null && drawerLayout.isOpen()) {
            return;
        }
        for (View view : new View[]{bottomNavigation, fab, container}) {
            if (view == null) {
                continue;
            }
            if (hide) {
                ViewVisibility.hide(view, true);
            } else {
                ViewVisibility.show(view, true);
            }
        }
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(KEY_HIDDEN, hidden);
    }

    public void restoreState(Bundle savedState) {
        hidden = savedState.getBoolean(KEY_HIDDEN, false);
    }
}
