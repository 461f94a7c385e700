/*
 * Handles back presses for the main activity, with the behaviour chosen by type. The one-argument
 * constructor builds the type 0 handler, which starts enabled; the two-argument one starts
 * disabled with the given subtype. Type 0 goes home, asks to quit or finishes. Types 1 and 2 step
 * back in the browser, 3 closes the topics sort header panels, 4 closes the drawer, and any other
 * value hides the groups input card.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import logutil.LogUtils;

public final class MainBackCallback extends OnBackPressedCallback {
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
			// When the activity can skip up, the choice is between going home, quitting and
			// finishing; otherwise the back stack listener's previous target decides.
			if (activity.canSkipUp()) {
				FragmentManager fm = activity.getSupportFragmentManager();
				boolean shouldNavigateHome;
				if (activity.isLauncherIntent() && fm.getBackStackEntryCount() > 0) {
					TopicsFragment topicsFragment = activity.getTopicsFragment();
					// Going home needs a launcher start and a non-empty back stack, plus either no
					// topics fragment or one that holds a topicsUri.
					shouldNavigateHome = topicsFragment == null || topicsFragment.topicsUri != null;
				} else {
					shouldNavigateHome = false;
				}

				if (shouldNavigateHome) {
					// pop down to the home entry with the back stack listener detached, then offer a way forward again
					FragmentManager homeFm = activity.getSupportFragmentManager();
					// The topics fragment and its saved state are kept on the activity before any
					// popping.
					Fragment.SavedState savedState = homeFm.saveFragmentInstanceState(activity.topicsFragmentHolder = activity.getTopicsFragment());
					activity.pendingFragmentState = savedState;
					// The listener is detached so the intermediate pops do not trigger it. It is
					// reattached before the last pop, so only that pop is observed.
					homeFm.removeOnBackStackChangedListener(activity.backStackListener);
					// onStateNotSaved lets fragment transactions run even after the activity has
					// saved its state.
					activity.onStateNotSaved();
					while (homeFm.getBackStackEntryCount() > 1) {
						homeFm.popBackStackImmediate();
					}
					homeFm.addOnBackStackChangedListener(activity.backStackListener);
					homeFm.popBackStackImmediate();
					View drawer = (DrawerLayout) activity.binding.drawerLayout;
					// Shows a 7500 ms snackbar with a Forward action; the same snackbar is kept as
					// both homeSnackbar and currentSnackbar.
					Snackbar snackbar = Snackbar.make(drawer, drawer.getResources().getText(R.string.went_back_home), 7500);
					snackbar.setAction(R.string.forward, new ClickDispatcher(8, activity));
					int color = activity.getColor(R.color.forward_from_home_snackbar_action);
					((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(color);
					snackbar.setAnchorView((BottomNavigationView) activity.binding.bottomNavigation);
					snackbar.addCallback(new HomeSnackbarCallback(activity));
					activity.homeSnackbar = snackbar;
					activity.currentSnackbar = snackbar;
					SnackbarShownHandler shownHandler = new SnackbarShownHandler(activity, 1);
					SnackbarDismissedHandler dismissedHandler = new SnackbarDismissedHandler(activity, 1);
					snackbar.addCallback(new SnackbarEventsCallback(shownHandler, dismissedHandler));
					snackbar.show();
				} else if (activity.isLauncherIntent()) {
					SharedPreferences sharedPref = TildesApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
					// Quitting asks for confirmation unless confirm_quit is false; a missing key
					// counts as true.
					final boolean confirmQuitEnabled = sharedPref.getBoolean("confirm_quit", true);
					if (!confirmQuitEnabled) {
						activity.finishAffinity();
					} else {
						AlertDialog.Builder quitDialog = new AlertDialog.Builder(activity);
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
				// A previous target whose name ends in GO_HOME navigates up. The two replace-self
				// transitions pop the current entry and dispatch back again, so the press moves on
				// to the next step.
				if (activity.backStackListener.findPreviousTarget().name().endsWith("GO_HOME")) {
					activity.navigateUp();
				} else {
					NavigationTransition direction = activity.backStackListener.findPreviousTarget();
					if (direction == NavigationTransition.FROM_BROWSER_REPLACE_SELF
							|| direction == NavigationTransition.FROM_BROWSER_DETAIL_REPLACE_SELF) {
						activity.onStateNotSaved();
						activity.getSupportFragmentManager().popBackStackImmediate(); // pop the current back stack entry
						activity.getOnBackPressedDispatcher().onBackPressed();
					} else {
						// unexpected transition
						LogUtils.logError(new Object[0]);
					}
				}
			}
			break;
		case 1:
			BaseBrowserFragment browserFragment = (BaseBrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.browser_frame);
			if (browserFragment != null) {
				browserFragment.goBack();
			}
			break;
		case 2: // let the browser go back if it can, else pop the back stack
			browserFragment = (BaseBrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.browser_frame);
			if (browserFragment != null
					&& browserFragment.isAdded() && browserFragment.canGoBack()) {
				browserFragment.goBack();
			} else {
				activity.onStateNotSaved();
				FragmentManager fm = activity.getSupportFragmentManager();
				// popBackStack is queued, unlike the immediate pops used for type 0.
				fm.popBackStack();
			}
			break;
		case 3:
			TopicsFragment topicsFragment = activity.getTopicsFragment();
			if (topicsFragment != null) {
				TopicsSortHeader sortHeader = topicsFragment.sortHeader;
				if (sortHeader != null) {
					TopicsSortHeaderBinding binding = sortHeader.binding;
					// The filter detail panel closes first; sort options close only when the
					// filter panel is not visible.
					if (binding.filterDetail.getVisibility() == View.VISIBLE) {
						sortHeader.toggleFilterDetail();
					} else if (binding.sortOptions.getVisibility() == View.VISIBLE) {
						sortHeader.toggleSortOptions();
					}
				}
			}
			break;
		case 4:
			((DrawerLayout) activity.binding.drawerLayout).closeDrawers();
			break;
		// Types 5 and above, and negative types, reach here. A visible input card is cleared and
		// hidden, and then focusInput runs.
		default:
			GroupsFragment groupsFragment = activity.getGroupsFragment();
			if (groupsFragment != null) {
				boolean cardIsShowing = ((ConstraintLayout) groupsFragment.binding.inputContainer).isShown();
				if (cardIsShowing) {
					((TextInputEditText) groupsFragment.binding.input).setText("");
					((ConstraintLayout) groupsFragment.binding.inputContainer).setVisibility(View.GONE);
					groupsFragment.focusInput();
				}
			}
			break;
		}
	}
}
