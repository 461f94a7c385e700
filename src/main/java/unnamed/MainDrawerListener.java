/*
 * Reacts to DrawerLayout events for the activity's two drawers, the groups drawer and the end
 * drawer. Groups-drawer events are forwarded to the activity's drawer toggle, opening either
 * drawer closes the other, and after every open or close navCallbackFour is enabled exactly while
 * either drawer is open. Slide events also hide or show the bottom navigation and add the groups
 * fragment on first reveal, with pendingClose and the two slide offsets carrying state from one
 * callback to the next.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

public final class MainDrawerListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;
    public View drawerView; // the drawer that reported the latest event
    /**
     * Copied from lastSlideOffset when the layout goes idle, so during the next slide it still
     * holds the resting position; a drawer that rested open at 1.0 and slides below 0.1 therefore
     * brings the bottom navigation back.
     */
    public float previousSlideOffset;
    /**
     * Latest offset reported by onDrawerSlide, for either drawer.
     */
    public float lastSlideOffset;
    public boolean pendingClose; // skips the groups fragment check until both drawers are hidden again

    public MainDrawerListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override public final void onDrawerStateChanged(final int newState) {
        // drawerView is whichever view the slide, open or close callbacks saw last, so state
        // changes reach the toggle only when the groups drawer reported most recently.
        if (drawerView == (FragmentContainerView) activity.binding.groupsDrawerFrame) {
            activity.drawerToggle.onDrawerStateChanged(newState);
        }
        if (newState == DrawerLayout.STATE_IDLE) {
            ((DrawerLayout) activity.binding.drawerLayout).invalidate();

            // pendingClose resets only once neither drawer is visible at all, letting the next
            // groups-drawer slide run the fragment check again.
            if (!((DrawerLayout) activity.binding.drawerLayout).isDrawerVisible((FragmentContainerView) activity.binding.groupsDrawerFrame)
                    && !((DrawerLayout) activity.binding.drawerLayout).isDrawerVisible((FragmentContainerView) activity.binding.endDrawerFrame))
                pendingClose = false;

            previousSlideOffset = lastSlideOffset;
        }
    }

    @Override public final void onDrawerSlide(final View drawerView, final float slideOffset) {
        this.drawerView = drawerView;
        if (drawerView == (FragmentContainerView) activity.binding.groupsDrawerFrame) {
            activity.drawerToggle.onDrawerSlide(drawerView, slideOffset);

            // If there is no groups fragment yet, create it
            if (!pendingClose && ((DrawerLayout) activity.binding.drawerLayout).isDrawerVisible(drawerView)) {
                // Reached only while pendingClose is clear and the groups drawer is at least
                // partly visible; an existing fragment with inDrawer set raises pendingClose, so
                // later slides skip this lookup until both drawers are hidden.
                final GroupsFragment fragment = activity.getGroupsFragment();
                if (fragment == null) {
                    activity.addGroupsFragment();
                } else if (fragment.inDrawer) {
                    pendingClose = true;
                }
            }

            // Above 0.1 the bottom navigation hides; at or below it the navigation reappears only
            // if the drawer last rested above 0.1, e.g. closing from 1.0 to 0.05 refreshes the app
            // bar insets and then shows it.
            if (slideOffset > 0.1f) {
                ViewVisibility.hide((BottomNavigationView) activity.binding.bottomNavigation, true);
            } else if (previousSlideOffset > 0.1f) {
                ErrorLogger2.updateInsets((InsetsAwareAppBarLayout) activity.binding.appBarLayout);
                ViewVisibility.show((BottomNavigationView) activity.binding.bottomNavigation, true);
            }
        }
        // Recorded for both drawers, so previousSlideOffset may come from the end drawer as well.
        lastSlideOffset = slideOffset;
    }

    @Override public final void onDrawerOpened(final View drawerView) {
        this.drawerView = drawerView;
        if (drawerView == (FragmentContainerView) activity.binding.groupsDrawerFrame) {
            // Opening one drawer closes the other, so at most one stays open.
            activity.drawerToggle.onDrawerOpened(drawerView);
            ((DrawerLayout) activity.binding.drawerLayout).closeDrawer((FragmentContainerView) activity.binding.endDrawerFrame);
        } else if (drawerView == (FragmentContainerView) activity.binding.endDrawerFrame) {
            ((DrawerLayout) activity.binding.drawerLayout).closeDrawer((FragmentContainerView) activity.binding.groupsDrawerFrame);
        }
        activity.navCallbackFour.setEnabled(((DrawerLayout) activity.binding.drawerLayout).isDrawerOpen((FragmentContainerView) activity.binding.groupsDrawerFrame) ||
                ((DrawerLayout) activity.binding.drawerLayout).isDrawerOpen((FragmentContainerView) activity.binding.endDrawerFrame));
    }

    @Override public final void onDrawerClosed(final View drawerView) {
        this.drawerView = drawerView;
        // When the end drawer shuts instead, it is locked closed and the layout stops taking
        // touch-mode focus, so a swipe cannot reopen it until its lock mode changes.
        if (drawerView == (FragmentContainerView) activity.binding.groupsDrawerFrame) {
            activity.drawerToggle.onDrawerClosed(drawerView);

            final GroupsFragment frag = activity.getGroupsFragment();
            if (frag != null)
                frag.focusInput();
        } else if (drawerView == (FragmentContainerView) activity.binding.endDrawerFrame) {
            ((DrawerLayout) activity.binding.drawerLayout).setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED, (FragmentContainerView) activity.binding.endDrawerFrame);
            ((DrawerLayout) activity.binding.drawerLayout).setFocusableInTouchMode(false);
        }
        activity.navCallbackFour.setEnabled(((DrawerLayout) activity.binding.drawerLayout).isDrawerOpen((FragmentContainerView) activity.binding.groupsDrawerFrame)
                || ((DrawerLayout) activity.binding.drawerLayout).isDrawerOpen((FragmentContainerView) activity.binding.endDrawerFrame));
    }
}
