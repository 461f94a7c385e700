/*
 * Groups the inbox screen's views in fields, so callers reach each one directly. The constructor
 * only stores what it is given, with no lookup or check.
 */
package unnamed;

import android.widget.FrameLayout;

import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout inbox_activity.
 */
public final class InboxActivityBinding {

    public final FrameLayout root;
    public final InsetsAwareAppBarLayout appBarLayout;
    public final BottomNavigationView bottomNav;
    /**
     * The toolbar is held as its own binding, so its inner views are reached through it rather
     * than from root.
     */
    public final AppBarToolbarBinding notificationsToolbar;
    public final TabLayout tabLayout;

    public InboxActivityBinding(FrameLayout root, InsetsAwareAppBarLayout appBarLayout, BottomNavigationView bottomNav,
            AppBarToolbarBinding notificationsToolbar, TabLayout tabLayout) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.bottomNav = bottomNav;
        this.notificationsToolbar = notificationsToolbar;
        this.tabLayout = tabLayout;
    }
}
