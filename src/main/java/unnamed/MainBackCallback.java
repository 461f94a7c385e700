package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.util.ArrayList;

/**
 * Back handler for the main activity; type selects which back behaviour runs, and only the
 * single-argument constructor starts it enabled.
 */
public final class MainBackCallback extends ScrollController {
	public final int type;
	public final MainActivity activity;

	public MainBackCallback(MainActivity activity) {
		super(true);
		type = 0;
		this.activity = activity;
	}

	public MainBackCallback(MainActivity activity, int subtype) {
		super(false);
		type = subtype;
		this.activity = activity;
	}

	@Override
	public void handleOnBackPressed() {
		switch (type) {
		case 0:
			if (activity.canSkipUp()) {
				FragmentManager fm = activity.v();
				boolean shouldNavigateHome;
				// Returning home applies only when opened from the launcher with a back stack
				// entry to pop, and not while the topics fragment exists without data.
				if (activity.isLauncherIntent() && fm.I() > 0) {
					TopicsFragment topicsFragment = activity.getTopicsFragment();
					shouldNavigateHome = topicsFragment == null || topicsFragment.topicsData != null;
				} else {
					shouldNavigateHome = false;
				}

				if (shouldNavigateHome) {
					// pop down to the home entry with the back stack listener detached, then offer a way forward again
					FragmentManager homeFm = activity.v();
					SavedFragmentState savedState = homeFm.b0(activity.homeTopicsFragment = activity.getTopicsFragment());
					ArrayList listeners = homeFm.o;
					activity.homeTopicsState = savedState;
					// The back stack listener is detached while popping intermediate entries so it
					// sees only the final pop below.
					listeners.remove(activity.backStackListener);
					activity.onStateNotSaved();
					// Pops until one entry remains; the final pop after re-attaching the listener
					// is the one it reacts to.
					while (homeFm.I() > 1) {
						homeFm.U();
					}
					listeners.add(activity.backStackListener);
					homeFm.U();
					View drawer = (DrawerLayout) activity.binding.drawerLayout;
					// Snackbar shown for 7500 ms offers a forward action back to the saved topics
					// state.
					SnackbarWrapper snackbar = SnackbarWrapper.make(drawer, drawer.getResources().getText(R.string.went_back_home), 7500);
					snackbar.setAction(R.string.forward, new ActionClickListener(8, activity));
					int color = activity.getColor(R.color.forward_from_home_snackbar_action);
					((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(color);
					snackbar.setAnchorView((BottomNavigationView) activity.binding.bottomNavigation);
					snackbar.addCallback(new HomeSnackbarCallback(activity));
					// Kept on the activity both as the home snackbar and as the current one so
					// later code can dismiss or query it.
					activity.homeSnackbar = snackbar;
					activity.currentSnackbar = snackbar;
					SnackbarShownHandler shownHandler = new SnackbarShownHandler(activity, 1);
					SnackbarDismissedHandler dismissedHandler = new SnackbarDismissedHandler(activity, 1);
					snackbar.addCallback(new SnackbarEventsCallback(shownHandler, dismissedHandler));
					snackbar.show();
				} else if (activity.isLauncherIntent()) {
					SharedPreferences sharedPref = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
					// Quit confirmation defaults to on when the setting has never been stored.
					final boolean confirmQuitEnabled = sharedPref.getBoolean("confirm_quit", true);
					if (!confirmQuitEnabled) {
						activity.finishAffinity();
					} else {
						AlertBuilder quitDialog = new AlertBuilder(activity);
						quitDialog.setTitle(R.string.quit);
						quitDialog.setMessage(R.string.really_quit);
						quitDialog.setPositiveButton(R.string.yes, (dialog, which) -> activity.finishAffinity());
						quitDialog.setNegativeButton(R.string.no, null);
						quitDialog.show();
					}
				} else {
					activity.finish();
				}
			} else {
				// Any transition whose name ends in GO_HOME is handled by navigating up rather
				// than popping.
				if (activity.backStackListener.getTransition().name().endsWith("GO_HOME")) {
					activity.navigateUp();
				} else {
					NavigationTransition direction = activity.backStackListener.getTransition();
					if (direction == NavigationTransition.FROM_BROWSER_REPLACE_SELF
							|| direction == NavigationTransition.FROM_BROWSER_DETAIL_REPLACE_SELF) {
						activity.onStateNotSaved();
						activity.v().U(); // pop the current back stack entry
						activity.n().b();
					} else {
						// unexpected transition
						Logging.log(new Object[0]);
					}
				}
			}
			break;
		case 1:
			BrowserFragment browserFragment = (BrowserFragment) activity.v().D(R.id.browser_frame);
			if (browserFragment != null) {
				browserFragment.goBack();
			}
			break;
		// Type 2 lets the browser consume back first, so the fragment is popped only when it has
		// no history.
		case 2: // let the browser go back if it can, else pop the back stack
			browserFragment = (BrowserFragment) activity.v().D(R.id.browser_frame);
			if (browserFragment != null
					&& browserFragment.L() && browserFragment.canGoBack()) {
				browserFragment.goBack();
			} else {
				activity.onStateNotSaved();
				FragmentManager fm = activity.v();
				fm.x(new FragmentOp(fm, null, -1, 0), false);
			}
			break;
		case 3:
			TopicsFragment topicsFragment = activity.getTopicsFragment();
			if (topicsFragment != null) {
				TopicsSortHeader sortHeader = topicsFragment.sortHeader;
				if (sortHeader != null) {
					TopicsSortHeaderBinding binding = sortHeader.binding;
					// Filter detail is closed before sort options; one back press closes at most
					// one panel.
					if (binding.filterDetail.getVisibility() == View.VISIBLE) {
						sortHeader.toggleFilterDetail();
					} else if (binding.sortOptions.getVisibility() == View.VISIBLE) {
						sortHeader.toggleSortOptions();
					}
				}
			}
			break;
		case 4:
			((DrawerLayout) activity.binding.drawerLayout).c(false);
			break;
		// Any type above 4 clears and hides the groups filter bar if it is visible.
		default:
			GroupsFragment groupsFragment = activity.getGroupsFragment();
			if (groupsFragment != null) {
				boolean cardIsShowing = ((ConstraintLayout) groupsFragment.filterBinding.filterBar).isShown();
				if (cardIsShowing) {
					((TextInputEditText) groupsFragment.filterBinding.filterInput).setText("");
					((ConstraintLayout) groupsFragment.filterBinding.filterBar).setVisibility(View.GONE);
					groupsFragment.focusInput();
				}
			}
			break;
		}
	}
}
