/*
 * Rearranges the main activity's pane frames whenever the fragment back stack changes, using the
 * NavigationTransition named by a back stack entry. In dual-pane layouts it shows the transition's
 * from and to frames with their divider side by side, hides the rest, may animate the change and
 * sizes the panes; in single-pane layouts only the next frame stays visible. It then sets the app
 * bar, bottom navigation and action bar for fullscreen, immersive or normal mode, updates the
 * browser fragment's fullscreen flag, closes the drawer and enables or disables the activity's
 * back callback.
 */
package unnamed;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

import java.util.ArrayList;

/**
 * Holds the activity, its layout holder and the fallback transition used when the back stack has
 * no suitable entry.
 */
public final class DualPaneBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;
    public final MainLayout layoutHolder;
    public final NavigationTransition defaultTarget;

    public DualPaneBackStackListener(MainActivity activity, MainLayout layoutHolder, NavigationTransition defaultTarget) {
        this.activity = activity;
        this.layoutHolder = layoutHolder;
        this.defaultTarget = defaultTarget;
    }

    /**
     * Walks the back stack from the newest entry down and returns the first transition with a
     * nonzero fromFrame, one that names a source pane; an empty stack, or one with no such entry,
     * yields defaultTarget. Example: with entries [A(from=groups), B(from=0)], B is skipped and A
     * is returned.
     */
    public final NavigationTransition findTopTarget() {
        FragmentManager fm = this.activity.getSupportFragmentManager();
        for (int idx = fm.getBackStackEntryCount(); idx > 0; idx--) {
            int entryIndex = idx - 1;
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(entryIndex);
            // Enum valueOf throws if the entry name is null or not a constant name, so every entry
            // on this back stack must be named after a NavigationTransition.
            NavigationTransition target = NavigationTransition.valueOf(entry.getName());
            if (target.fromFrame != 0) {
                return target;
            }
        }
        return this.defaultTarget;
    }

    /**
     * Returns the newest entry's transition whatever its fromFrame, or defaultTarget when the
     * stack is empty.
     */
    public final NavigationTransition findPreviousTarget() {
        FragmentManager fm = this.activity.getSupportFragmentManager();
        int backStackEntryCount = fm.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            int entryIndex = backStackEntryCount - 1;
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(entryIndex);
            return NavigationTransition.valueOf(entry.getName());
        }
        return this.defaultTarget;
    }

    /**
     * Shows and hides the pane frames for the current back stack entry and updates the app bar,
     * bottom navigation and drawer accordingly.
     */
    @Override
    public final void onBackStackChanged() {
        // The layout follows the newest entry that has a source pane, while the browser fullscreen
        // flag and the back callback further down follow the newest entry of any kind.
        NavigationTransition currTarget = findTopTarget();
        if (DeviceUtils.isDualPane(activity)) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // frame views are cached in a holder stored as a tag on the root layout
            FrameViewHolder frameViewHolder = (FrameViewHolder) ((CoordinatorLayout) layoutHolder.root).getTag(R.id.TAG_HOLDER);
            // Created once and cached on the root view's tag, so later back stack changes reuse
            // the same frame lookups.
            if (frameViewHolder == null) {
                frameViewHolder = new FrameViewHolder(layoutHolder);
                ((CoordinatorLayout) layoutHolder.root).setTag(R.id.TAG_HOLDER, frameViewHolder);
            }
            // Visibility is collected first and applied only after the transition is set up, so a
            // delayed transition can capture both the old and the new state.
            ArrayList visibleHolders = new ArrayList<>();
            ArrayList hiddenHolders = new ArrayList<>();
            // Set to 1 when some frame will change visibility in a way that should be animated.
            int animateHolder = 0;
            // One transaction shows the fragments in the visible frames and hides those in the
            // hidden frames.
            FragmentTransaction transaction = fm.beginTransaction();
            int to = currTarget.toFrame;
            int from = currTarget.fromFrame;

            // to be visible
            int[] frames3;

            // Each listed from/to pair is shown side by side with the divider between them; any
            // other pair, including same-frame transitions, shows only the to frame.
            if (from == R.id.topics_frame && to == R.id.comments_frame) {
                frames3 = new int[]{R.id.topics_frame, R.id.comments_frame, R.id.frame_divider2};
            } else if (from == R.id.groups_frame && to == R.id.topics_frame) {
                frames3 = new int[]{R.id.groups_frame, R.id.topics_frame, R.id.frame_divider1};
            } else if (from == R.id.topics_frame && to == R.id.browser_frame) {
                frames3 = new int[]{R.id.topics_frame, R.id.browser_frame, R.id.frame_divider2};
            } else if (from == R.id.comments_frame && to == R.id.browser_frame) {
                frames3 = new int[]{R.id.comments_frame, R.id.browser_frame, R.id.frame_divider3};
            } else if (from == R.id.browser_frame && to == R.id.browser_detail_frame) {
                frames3 = new int[]{R.id.browser_frame, R.id.browser_detail_frame, R.id.frame_divider4};
            } else {
                frames3 = new int[]{to};
            }
            for (int toId : frames3) {
                View v = frameViewHolder.getFrame(toId);
                // A source pane that is not visible yet is about to appear, so the change is
                // animated.
                if (toId == from && v.getVisibility() != View.VISIBLE) {
                    animateHolder = 1;
                }
                visibleHolders.add(v);
                Fragment fragment = fm.findFragmentById(toId);
                if (fragment != null) {
                    transaction.show(fragment);
                }
            }

            // to be invisible

            int[] int3;

            // Each hidden list is the complement of the matching visible list above; the
            // topics-to-topics and browser-to-browser cases hide everything except their single
            // frame.
            if (from == R.id.topics_frame && to == R.id.comments_frame) {
                int3 = new int[]{R.id.groups_frame, R.id.browser_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider3, R.id.frame_divider4};
            } else if (from == R.id.groups_frame && to == R.id.topics_frame) {
                int3 = new int[]{R.id.comments_frame, R.id.browser_frame, R.id.browser_detail_frame, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            } else if (from == R.id.topics_frame && to == R.id.topics_frame) {
                int3 = new int[]{R.id.groups_frame, R.id.comments_frame, R.id.browser_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            } else if (from == R.id.topics_frame && to == R.id.browser_frame) {
                int3 = new int[]{R.id.groups_frame, R.id.comments_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider3, R.id.frame_divider4};
            } else if (from == R.id.comments_frame && to == R.id.browser_frame) {
                int3 = new int[]{R.id.groups_frame, R.id.topics_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider4};
            } else if (from == R.id.browser_frame && to == R.id.browser_frame) {
                int3 = new int[]{R.id.groups_frame, R.id.topics_frame, R.id.comments_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            } else if (from == R.id.browser_frame && to == R.id.browser_detail_frame) {
                int3 = new int[]{R.id.groups_frame, R.id.topics_frame, R.id.comments_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3};
            } else {
                // The fallback list leaves only browser_detail_frame off the hidden set.
                int3 = new int[]{R.id.groups_frame, R.id.topics_frame, R.id.comments_frame, R.id.browser_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            }
            for (int fromId : int3) {
                View v = frameViewHolder.getFrame(fromId);
                // A frame that is not yet GONE and passes the isValidTransition check against the
                // source pane is about to disappear, which also triggers the animation.
                if (NavigationTransition.isValidTransition(fromId, from) && v.getVisibility() != View.GONE) {
                    animateHolder = 1;
                }
                hiddenHolders.add(v);
                Fragment fragment = fm.findFragmentById(fromId);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
            // Allows the commit even after the activity has saved its state, at the cost of this
            // transaction being lost if that state is later restored.
            transaction.commitAllowingStateLoss();
            if (animateHolder==1) {
                AutoTransition slideTransition = new AutoTransition();
                // AutoTransition runs its child transitions one after another, so each child gets
                // the resource duration divided by the child count and together they last about
                // that long.
                slideTransition.setDuration(activity.getResources().getInteger(R.integer.backstack_pane_transition_duration) / slideTransition.getTransitionCount());
                // Must start before the visibility changes below so the panes container animates
                // between the old and the new layout.
                TransitionManager.beginDelayedTransition((LinearLayout) layoutHolder.panes, slideTransition);
            }
            for (Object holder : visibleHolders) {
                ((View) holder).setVisibility(View.VISIBLE);
            }
            for (Object holder : hiddenHolders) {
                ((View) holder).setVisibility(View.GONE);
            }

            // The source pane gets a third of the screen width, raised to at least the list width
            // dimension and then capped at half the screen. Example: 1200 px with a 480 px list
            // width gives max(400, 480) = 480, under the 600 cap; 800 px gives 480, capped to 400.
            int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            int screeWidth3 = screenWidth / 3;
            int listWidth = activity.getResources().getDimensionPixelSize(R.dimen.dual_pane_list_width);
            int screenWidth2 = screenWidth / 2;
            if (screeWidth3 < listWidth) {
                screeWidth3 = listWidth;
            }
            // finally cap at a max of half the screen
            if (screeWidth3 > screenWidth2) {
                screeWidth3 = screenWidth2;
            }

            // A fromFrame of 0 means the transition has no source pane, so only the target pane is
            // sized.
            if (from!=0) {
                View fromHolder = frameViewHolder.getFrame(from);
                fromHolder.setLayoutParams(new LinearLayout.LayoutParams(screeWidth3, LinearLayout.LayoutParams.MATCH_PARENT));
                fromHolder.requestLayout();
                fromHolder.invalidate();
            }
            View holder4 = frameViewHolder.getFrame(to);
            // Width 0 with weight 1 lets the target pane take all the width left beside the
            // fixed-width source pane.
            holder4.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            holder4.requestLayout();
            holder4.invalidate();

            InsetsAwareAppBarLayout appBar = (InsetsAwareAppBarLayout) (this.activity.binding.appBarLayout);
            ActionBar config = this.activity.getSupportActionBar();
            BottomNavigationView nav = (BottomNavigationView) (this.activity.binding.bottomNavigation);
            // Immersive and fullscreen transitions leave the chrome as those helpers set it; every
            // other transition restores the normal chrome and the title.
            if (currTarget == NavigationTransition.FROM_BROWSER_DETAIL_GO_IMMERSIVE || currTarget == NavigationTransition.FROM_BROWSER_GO_IMMERSIVE) {
                NavigationTransition.enterImmersive(this.activity, appBar, config, nav);
            } else if (currTarget == NavigationTransition.FROM_BROWSER_DETAIL_GO_FULLSCREEN || currTarget == NavigationTransition.FROM_BROWSER_GO_FULLSCREEN) {
                NavigationTransition.enterFullscreen(this.activity, appBar, config, nav);
            } else {
                NavigationTransition.exitFullscreen(this.activity, appBar, config, nav, true);
                // Asks the window to dispatch insets again after leaving fullscreen so inset-aware
                // views receive them anew.
                this.activity.getWindow().getDecorView().requestApplyInsets();
                // The fragment in the target frame, when present, must implement DrawerAware, and
                // it supplies the title and subtitle.
                DrawerAware dw = (DrawerAware) fm.findFragmentById(to);
                if (dw != null) {
                    config.setTitle(dw.getTitle());
                    config.setSubtitle(dw.getSubtitle());
                }
                // Dual-pane layouts never enable the drawer toggle.
                this.activity.setDrawerToggleEnabled(false);
                this.activity.showDrawerGravity(1);
                if (config != null) {
                    // An intent extra turns the home button into a close button, but only while
                    // the activity reports being at its base transaction.
                    boolean homeAsClose = this.activity.getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_ACTION_BAR_HOME_AS_CLOSE", false);
                    if (homeAsClose && this.activity.isAtBaseTransaction()) {
                        config.setDisplayHomeAsUpEnabled(true);
                        config.setHomeAsUpIndicator(R.drawable.ic_close);
                        config.setHomeActionContentDescription(R.string.close);
                    } else {
                        // Up is shown unless the source pane is the groups list.
                        config.setDisplayHomeAsUpEnabled(from != R.id.groups_frame);
                        config.setHomeButtonEnabled(true);
                        config.setHomeAsUpIndicator(null);
                        config.setHomeActionContentDescription(0);
                    }
                }
            }
        } else { // (not dual pane)
            // Single-pane mode uses the transition's nextFrame and applies visibility at once,
            // without animation or pane sizing by width.
            FragmentManager fm = activity.getSupportFragmentManager();
            FrameViewHolder frameViewHolder = (FrameViewHolder) ((CoordinatorLayout) layoutHolder.root).getTag(R.id.TAG_HOLDER);
            if (frameViewHolder == null) {
                frameViewHolder = new FrameViewHolder(layoutHolder);
                ((CoordinatorLayout) layoutHolder.root).setTag(R.id.TAG_HOLDER, frameViewHolder);
            }
            FragmentTransaction transaction = fm.beginTransaction();
            int to = currTarget.nextFrame;

            // to be visible
            int[] visibleFrames = new int[]{to};

            for (int i = 0; i < visibleFrames.length; ++i) {
                int frameId = visibleFrames[i];
                View v = frameViewHolder.getFrame(frameId);
                v.setVisibility(View.VISIBLE);
                Fragment fragment = fm.findFragmentById(frameId);
                if (fragment != null) {
                    transaction.show(fragment);
                }
            }

            int[] hiddenFrames;

            // Every frame and divider except the one shown is hidden; the fallback list serves the
            // browser_detail_frame case.
            if (to == R.id.groups_frame) {
                hiddenFrames = new int[]{R.id.topics_frame, R.id.comments_frame, R.id.browser_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            } else if (to == R.id.topics_frame) {
                hiddenFrames = new int[]{R.id.groups_frame, R.id.comments_frame, R.id.browser_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            } else if (to == R.id.comments_frame) {
                hiddenFrames = new int[]{R.id.groups_frame, R.id.topics_frame, R.id.browser_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            } else if (to == R.id.browser_frame) {
                hiddenFrames = new int[]{R.id.groups_frame, R.id.topics_frame, R.id.comments_frame, R.id.browser_detail_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            } else {
                hiddenFrames = new int[]{R.id.groups_frame, R.id.topics_frame, R.id.comments_frame, R.id.browser_frame, R.id.frame_divider1, R.id.frame_divider2, R.id.frame_divider3, R.id.frame_divider4};
            }

            for (int frameId : hiddenFrames) {
                View v = frameViewHolder.getFrame(frameId);
                v.setVisibility(View.GONE);
                Fragment fragment = fm.findFragmentById(frameId);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();

            View currentHolder = frameViewHolder.getFrame(to);
            // The only visible frame fills the whole container.
            currentHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            currentHolder.requestLayout();
            currentHolder.invalidate();

            InsetsAwareAppBarLayout appBarLayout = (InsetsAwareAppBarLayout) activity.binding.appBarLayout;
            ActionBar config = activity.getSupportActionBar();
            BottomNavigationView bnv = (BottomNavigationView) activity.binding.bottomNavigation;
            if (currTarget == NavigationTransition.FROM_BROWSER_DETAIL_GO_IMMERSIVE || currTarget == NavigationTransition.FROM_BROWSER_GO_IMMERSIVE) {
                NavigationTransition.enterImmersive(activity, appBarLayout, config, bnv);
                this.activity.showDrawerGravity(1);
            } else if (currTarget == NavigationTransition.FROM_BROWSER_DETAIL_GO_FULLSCREEN || currTarget == NavigationTransition.FROM_BROWSER_GO_FULLSCREEN) {
                NavigationTransition.enterFullscreen(activity, appBarLayout, config, bnv);
                this.activity.showDrawerGravity(1);
            } else {
                // The flag passed is true only when a browser frame is shown, whereas dual-pane
                // mode always passes true.
                NavigationTransition.exitFullscreen(activity, appBarLayout, config, bnv, to == R.id.browser_frame || to == R.id.browser_detail_frame);
                DrawerAware dw = (DrawerAware) fm.findFragmentById(to);
                if (dw != null) {
                    config.setTitle(dw.getTitle());
                    config.setSubtitle(dw.getSubtitle());
                }
                boolean homeAsClose = this.activity.getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_ACTION_BAR_HOME_AS_CLOSE", false);
                // The drawer toggle appears only on the topics list and never when home acts as
                // close.
                boolean showDrawerToggle = to == R.id.topics_frame && !homeAsClose;
                this.activity.setDrawerToggleEnabled(showDrawerToggle);
                this.activity.showDrawerGravity(homeAsClose ? 1 : 0);
                if (config != null) {
                    if (homeAsClose && this.activity.isAtBaseTransaction()) {
                        config.setDisplayHomeAsUpEnabled(true);
                        config.setHomeAsUpIndicator(R.drawable.ic_close);
                        config.setHomeActionContentDescription(R.string.close);
                    } else {
                        config.setDisplayHomeAsUpEnabled(to != R.id.groups_frame);
                        config.setHomeButtonEnabled(true);
                        // While the drawer toggle is shown, its indicator is left alone instead of
                        // being reset.
                        if (!showDrawerToggle) {
                            config.setHomeAsUpIndicator(null);
                            config.setHomeActionContentDescription(0);
                        }
                    }
                }
            }
        }

        // Uses the newest entry even if it has no source pane: the browser is fullscreen when that
        // entry is one of the four fullscreen or immersive transitions.
        NavigationTransition prevTarget = findPreviousTarget();
        boolean nagscreenVisible = prevTarget == NavigationTransition.FROM_BROWSER_GO_FULLSCREEN || prevTarget == NavigationTransition.FROM_BROWSER_DETAIL_GO_FULLSCREEN || prevTarget == NavigationTransition.FROM_BROWSER_GO_IMMERSIVE || prevTarget == NavigationTransition.FROM_BROWSER_DETAIL_GO_IMMERSIVE;
        // A fragment found in browser_frame must be a BaseBrowserFragment, or the cast below
        // throws.
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(R.id.browser_frame);
        BaseBrowserFragment browserFragment;
        if (fragment == null) {
            browserFragment = null;
        } else {
            browserFragment = (BaseBrowserFragment) fragment;
        }

        if (browserFragment != null) {
            browserFragment.setFullscreen(nagscreenVisible);
        }

        // The options menu is rebuilt so it matches the panes now shown.
        this.activity.invalidateOptionsMenu();
        DrawerLayout drawerController = (DrawerLayout) this.activity.binding.drawerLayout;
        if (drawerController != null) {
            // Any open left drawer is closed after the navigation.
            drawerController.closeDrawer(Gravity.LEFT);
        }

        // The back callback is enabled when the activity can skip up, when the newest entry's name
        // ends with GO_HOME, or when that entry is one of the two REPLACE_SELF transitions;
        // otherwise it is disabled. These checks go through the activity's own backStackListener
        // field rather than this instance.
        MainBackCallback navCallbackZero = this.activity.navCallbackZero;
        boolean showDrawer = false;
        if (!(this.activity.canSkipUp() || this.activity.backStackListener.findPreviousTarget().name().endsWith("GO_HOME"))) {
            NavigationTransition s = this.activity.backStackListener.findPreviousTarget();
            if (s == NavigationTransition.FROM_BROWSER_REPLACE_SELF || s == NavigationTransition.FROM_BROWSER_DETAIL_REPLACE_SELF) {
                showDrawer = true;
            }
        } else {
            showDrawer = true;
        }
        navCallbackZero.setEnabled(showDrawer);
    }
}
