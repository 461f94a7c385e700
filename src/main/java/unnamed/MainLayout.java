/*
 * Finds the main screen's views once under the root coordinator layout and keeps them in final
 * fields. Callers then reach the app bar, drawers, panes, fragment frames and bottom navigation
 * without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of layout main_activity.
 */
public final class MainLayout {

    public final CoordinatorLayout root;
    public final InsetsAwareAppBarLayout appBarLayout;
    public final AppBarToolbarBinding toolbarBinding;
    public final DrawerLayout drawerLayout;
    public final LinearLayout panes;
    public final FragmentContainerView topicsFrame;
    /** The pane beside the topics in dual pane. */
    public final FragmentContainerView detailFrame;
    public final FragmentContainerView groupsDrawerFrame;
    public final FragmentContainerView endDrawerFrame;
    public final BottomNavigationView bottomNavigation;

    private MainLayout(CoordinatorLayout root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        // The toolbar is wrapped in its own binding rather than stored as a view, so its child
        // views are reached through AppBarToolbarBinding.
        toolbarBinding = AppBarToolbarBinding.bind(root.findViewById(R.id.toolbar));
        drawerLayout = root.findViewById(R.id.drawer_layout);
        panes = root.findViewById(R.id.panes);
        topicsFrame = root.findViewById(R.id.topics_frame);
        // The field name differs from the id: the detail pane is the view with id comments_frame.
        detailFrame = root.findViewById(R.id.comments_frame);
        groupsDrawerFrame = root.findViewById(R.id.groups_drawer_frame);
        endDrawerFrame = root.findViewById(R.id.end_drawer_frame);
        bottomNavigation = root.findViewById(R.id.bottom_nav);
    }

    /**
     * A root of any other type fails here with ClassCastException; an id that is not found leaves
     * its field null.
     */
    public static MainLayout bind(View view) {
        return new MainLayout((CoordinatorLayout) view);
    }
}
