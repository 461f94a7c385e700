/*
 * MainActivity hosts the app's panes: a groups list (in a drawer on single pane, in a side pane on
 * dual pane), the topics list, comments and a browser frame. onCreate reads the launch intent,
 * fills the frames once and records the starting NavigationTransition through setBaseTransaction.
 * Back stack entries are named after NavigationTransition values, and DualPaneBackStackListener
 * tracks them. isAtBaseTransaction, canSkipUp and navigateUp compare the top entry with the
 * recorded base to decide whether up closes the activity, pops entries or pushes a GO_HOME entry.
 * syncGroupsFragment moves the groups list between drawer and pane on resume and on configuration
 * change, and the base and decided flag survive recreation through saved state.
 */
package com.drarelia.android.tildes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.layout.ScrollableTitleToolbar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppBarToolbarBinding;
import unnamed.BaseBrowserFragment;
import unnamed.BottomNavigationHost;
import unnamed.Brush;
import unnamed.ChangelogDialog;
import unnamed.CookieTrimMigrator;
import unnamed.DebugLog;
import unnamed.DeviceUtils;
import unnamed.DualPaneBackStackListener;
import unnamed.ErrorLog;
import unnamed.FragmentSetupTask;
import unnamed.GroupsFragment;
import unnamed.GroupContext;
import unnamed.HideMenuItems;
import unnamed.InsetsListener;
import unnamed.LoginEvent;
import unnamed.LogoutEvent;
import unnamed.MainBackCallback;
import unnamed.MainDrawerListener;
import unnamed.MainLayout;
import unnamed.MenuHelper;
import unnamed.NavigationHost;
import unnamed.NavigationTransition;
import unnamed.ThemeUtils;
import unnamed.ThemedActivity;
import unnamed.TildesUrlPatterns;
import unnamed.TildesUrls;
import unnamed.TopicCommentsFragment;
import unnamed.TopicsFragment;
import unnamed.UriUtils;
import unnamed.WindowThemeHelper;

public class MainActivity extends ThemedActivity
		implements NavigationHost, BottomNavigationHost {

	/**
	 * Root view binding; onConfigurationChanged rebinds it after swapping the toolbar, so view
	 * references are read from this field each time rather than kept elsewhere.
	 */
	public MainLayout binding;
	/**
	 * Set only by setBaseTransaction and null until then, which is why onResumeFragments and
	 * onConfigurationChanged check it before use.
	 */
	public DualPaneBackStackListener backStackListener;
	public MainDrawerListener drawerListener;
	public ActionBarDrawerToggle drawerToggle;
	/**
	 * True once onCreate has chosen the initial fragments; it is saved and restored so a recreated
	 * activity does not add them a second time.
	 */
	public boolean decidedInitialFragments = false;
	public Fragment.SavedState pendingFragmentState = null;
	/**
	 * Posted at the end of onCreate's initial-fragment setup; it is kept as one final instance so
	 * removeCallbacks can drop a pending post before the new one.
	 */
	public final FragmentSetupTask fragmentSetupRunnable =
		new FragmentSetupTask(14, this);

	/**
	 * All six are registered in onCreate in this order; OnBackPressedDispatcher tries enabled
	 * callbacks from the last added to the first, so navCallbackFive gets the first chance when
	 * enabled.
	 */
	public final MainBackCallback navCallbackZero = new MainBackCallback(this);
	public final MainBackCallback navCallbackOne = new MainBackCallback(this, 1);
	public final MainBackCallback navCallbackTwo = new MainBackCallback(this, 2);
	public final MainBackCallback navCallbackThree = new MainBackCallback(this, 3);
	public final MainBackCallback navCallbackFour = new MainBackCallback(this, 4);
	public final MainBackCallback navCallbackFive = new MainBackCallback(this, 5);
	public TopicsFragment topicsFragmentHolder;
	/** The snackbar that offers to go forward again after back went home. */
	public Snackbar homeSnackbar;
	/**
	 * Holds listeners added through addScrollListener; ArrayList.remove drops only the first equal
	 * entry, so a listener added twice must be removed twice.
	 */
	public final ArrayList<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

	public MainActivity() {
	}

	/**
	 * Builds an explicit ACTION_VIEW intent for this activity. The two extras make up close the
	 * activity at its base transaction (navigateUp) and zero the bottom navigation's height
	 * (onCreate). copyExtras are added afterwards, so a caller's bundle with the same keys
	 * overrides both defaults.
	 */
	public static void launchFromContext(Uri uri, Context ctx,
										 Bundle copyExtras) {
		Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri,
										 TildesApplication.appContext, MainActivity.class);
		launchIntent.putExtra("com.drarelia.android.tildes.EXTRA_ACTION_BAR_HOME_AS_CLOSE", true);
		launchIntent.putExtra("com.drarelia.android.tildes.EXTRA_HIDE_BOTTOM_NAV", true);
		if (copyExtras != null) {
			launchIntent.putExtras(copyExtras);
		}
		ctx.startActivity(launchIntent);
	}

	/**
	 * Runs after fragments resume, so the groups list is moved to match the current pane mode and
	 * the back stack listener re-applies pane visibility for the current top entry.
	 */
	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		syncGroupsFragment();
		if (backStackListener != null) {
			backStackListener.onBackStackChanged();
		}
	}

	/**
	 * Night mode paints the toolbar black, other modes use the surface container color;
	 * onConfigurationChanged calls this again because it inflates a new toolbar that has no
	 * background set.
	 */
	@Override
	public final void applyThemeColors() {
		WindowThemeHelper.applyWindowColors(this);
		int appBarBgColor = ThemeUtils.isNightMode(getResources())
			? Color.BLACK
			: getColor(R.color.colorSurfaceContainer);
		((ScrollableTitleToolbar) ((AppBarToolbarBinding) binding.toolbarBinding).toolbar).setBackgroundColor(appBarBgColor);
	}

	/**
	 * Called only from onCreate on a fresh single-pane start. The fragment goes in the drawer
	 * frame under the tag "groups", the tag getGroupsFragment looks up; recreateGroupsFragment
	 * builds the same three arguments.
	 */
	public final void addGroupsFragment() {
		GroupsFragment groupsFragment = new GroupsFragment();
		groupsFragment.inDrawer = true;
		Bundle args = new Bundle();
		args.putString("com.drarelia.android.tildes.KEY_PICK_GROUP_CONTEXT", GroupContext.nameOf(1));
		args.putBoolean("com.drarelia.android.tildes.KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT", false);
		args.putBoolean("com.drarelia.android.tildes.KEY_SHOW_HOME_ROW", true);
		groupsFragment.setArguments(args);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.groups_drawer_frame, groupsFragment, "groups");
		ft.commit();
	}

	/** Scroll listeners of the panes' lists, kept while their views exist. */
	public final void addScrollListener(RecyclerView.OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	public final void removeScrollListener(RecyclerView.OnScrollListener listener) {
		scrollListeners.remove(listener);
	}

	public final GroupsFragment getGroupsFragment() {
		// Returns null when no fragment carries the "groups" tag, for example after a launch that
		// opened only the browser or comments.
		return (GroupsFragment) getSupportFragmentManager().findFragmentByTag("groups");
	}

	public final TopicsFragment getTopicsFragment() {
		// Looked up by container id, so whatever fragment sits in topics_frame is cast; null when
		// the frame is empty.
		return (TopicsFragment) getSupportFragmentManager().findFragmentById(R.id.topics_frame);
	}

	/**
	 * fromWhere becomes the listener's defaultTarget, which isAtBaseTransaction and navigateUp
	 * compare against and onSaveInstanceState stores by name.
	 */
	public final void setBaseTransaction(NavigationTransition fromWhere) {
		backStackListener = new DualPaneBackStackListener(this, binding, fromWhere);
		getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
	}

	/**
	 * Check whether the fragment manager back stack matches the starting
	 * set of fragments (which happens when the user navigates back to the initial
	 * screen).
	 * <p>
	 * Also works when there are no items on the back stack.
	 *
	 * @return True if the back stack is empty or at the base transaction,
	 * false otherwise.
	 */
	public final boolean isAtBaseTransaction() {
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			// back stack is empty so we don't worry about if there's a base transaction
			return true;
		} else {
			DualPaneBackStackListener bsl = backStackListener;
			NavigationTransition topTransition = bsl.defaultTarget;
			NavigationTransition currentTopTransition = bsl.findTopTarget();

			// For a topics-only base, any top entry that starts from the topics frame counts as
			// the base.
			if (topTransition == NavigationTransition.FROM_INTENT_OPEN_TOPICS_ONLY) {
				return currentTopTransition.fromFrame == R.id.topics_frame;
			}

			// Otherwise from, to and next frame must each either be equal to the base's or be
			// accepted by isValidTransition; one failing frame makes the result false.
			return (currentTopTransition.fromFrame == topTransition.fromFrame ||
				NavigationTransition.isValidTransition(currentTopTransition.fromFrame,
					topTransition.fromFrame)) &&
				(currentTopTransition.toFrame == topTransition.toFrame ||
					NavigationTransition.isValidTransition(currentTopTransition.toFrame,
						topTransition.toFrame)) &&
				(currentTopTransition.nextFrame == topTransition.nextFrame ||
					NavigationTransition.isValidTransition(currentTopTransition.nextFrame,
						topTransition.nextFrame));
		}
	}

	/**
	 * @return True if navigating up has nowhere left to go within this activity:
	 * the activity closes on up at its base transaction, the back stack is empty,
	 * or the topics pane is showing after a go-home or group navigation.
	 */
	public final boolean canSkipUp() {
		// A close-on-up launch that is at its base returns true without the checks below.
		if (!getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_ACTION_BAR_HOME_AS_CLOSE", false)
			|| !isAtBaseTransaction()) {
			NavigationTransition previousTarget = backStackListener.findPreviousTarget();
			FragmentManager fragmentManager = getSupportFragmentManager();
			// Dual pane counts the panes as hidden if either topics or detail is not visible;
			// single pane looks only at the topics frame.
			boolean panesHidden = DeviceUtils.isDualPane(this)
				? ((FragmentContainerView) binding.topicsFrame).getVisibility() != View.VISIBLE
				|| ((FragmentContainerView) binding.detailFrame).getVisibility() != View.VISIBLE
				: ((FragmentContainerView) binding.topicsFrame).getVisibility() != View.VISIBLE;
			// && binds tighter than ||, so this reads (panesHidden or previous target is neither a
			// GO_HOME entry nor FROM_GROUPS_OPEN_GROUP) and the stack is non-empty. Example:
			// non-empty stack, panes visible, previous FROM_TOPICS_GO_HOME gives false here and
			// the method returns true.
			if ((panesHidden
				|| !previousTarget.name().endsWith("GO_HOME")
				&& previousTarget != NavigationTransition.FROM_GROUPS_OPEN_GROUP)
				&& fragmentManager.getBackStackEntryCount() != 0) {
				return false;
			}
		}
		return true;
	}

	public final boolean isLauncherIntent() {
		// An intent counts as a launcher start when its action is MAIN or when it carries no data
		// URI.
		return Intent.ACTION_MAIN.equals(getIntent().getAction())
			|| getIntent().getData() == null;
	}

	/**
	 * Up has three outcomes: finish a close-on-up launch at its base, go home from the topics pane
	 * by pushing a GO_HOME entry, or otherwise pop or strip the detail panes.
	 */
	public final void navigateUp() {
		if (getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_ACTION_BAR_HOME_AS_CLOSE", false)
			&& isAtBaseTransaction()) {
			finish();
			return;
		}

		// Despite the name, on single pane this is true whenever the topics frame is visible; on
		// dual pane the detail frame must also be GONE.
		boolean onTopicsInDualPane = DeviceUtils.isDualPane(this)
			? (((FragmentContainerView) binding.topicsFrame).getVisibility() == View.VISIBLE
			&& ((FragmentContainerView) binding.detailFrame).getVisibility() == View.GONE)
			: ((FragmentContainerView) binding.topicsFrame).getVisibility() == View.VISIBLE;
		// Launches whose base is FROM_INTENT_OPEN_TOPICS_ONLY skip this branch and fall through to
		// the pop logic below.
		if (onTopicsInDualPane && backStackListener.defaultTarget != NavigationTransition.FROM_INTENT_OPEN_TOPICS_ONLY) {
			GroupsFragment groups = getGroupsFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// The groups pane is added to groups_frame only when missing, with the same tag so
			// later lookups find it.
			if (groups == null) {
				groups = new GroupsFragment();
				groups.inDrawer = false;
				Bundle args = new Bundle();
				args.putString("com.drarelia.android.tildes.KEY_PICK_GROUP_CONTEXT", "MAIN_NAVIGATE");
				args.putBoolean("com.drarelia.android.tildes.KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT", false);
				args.putBoolean("com.drarelia.android.tildes.KEY_SHOW_HOME_ROW", true);
				groups.setArguments(args);
				ft.replace(R.id.groups_frame, groups, "groups");
			}

			// Marks the state as not saved so the fragment manager accepts the immediate pops and
			// commits that follow.
			onStateNotSaved();
			if (backStackListener.findPreviousTarget().toFrame == R.id.browser_frame) {
				// Pops entries while the one below the top targets the browser frame, stopping
				// when the stack is empty.
				while (backStackListener.findPreviousTarget().toFrame == R.id.browser_frame
					&& getSupportFragmentManager().getBackStackEntryCount() > 0) {
					getSupportFragmentManager().popBackStackImmediate();
				}
			}
			// ft holds an operation only when the groups fragment was just created above.
			if (!ft.isEmpty()) {
				ft.commit();
			}

			// The entry has no operations, only its name; that name ends with GO_HOME, which
			// canSkipUp and the branch below test for.
			FragmentTransaction goHome = getSupportFragmentManager().beginTransaction();
			goHome.addToBackStack("FROM_TOPICS_GO_HOME");
			goHome.commit();
			return;
		}

		// Leaving deep comments is a single ordinary pop.
		if (backStackListener.findPreviousTarget() == NavigationTransition.FROM_COMMENTS_OPEN_DEEP_COMMENTS) {
			onStateNotSaved();
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.popBackStack();
		} else {
			NavigationTransition currentTopTransition =
				backStackListener.findTopTarget();
			// At the base or on a GO_HOME entry there is nothing useful to pop, so the detail
			// fragment is removed and another GO_HOME entry is pushed instead.
			if (currentTopTransition == backStackListener.defaultTarget
				|| currentTopTransition.name()
				.endsWith("GO_HOME")) {
				// Dual pane judges by the transition's from frame, single pane by its next frame.
				int frameId = DeviceUtils.isDualPane(this)
					? currentTopTransition.fromFrame
					: currentTopTransition.nextFrame;
				if (frameId == R.id.comments_frame) {
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					TopicCommentsFragment comments = (TopicCommentsFragment) getSupportFragmentManager()
						.findFragmentById(R.id.comments_frame);
					// If the topics frame is empty it is refilled with the group of the comments
					// being closed.
					if (getTopicsFragment() == null) {
						TopicsFragment topics =
							TopicsFragment.newInstance(Uri.parse(TildesUrls.groupUrl(comments.groupName)));
						ft.replace(R.id.topics_frame, topics, "topics");
					}
					ft.remove(comments);
					// commitAllowingStateLoss does not throw if the state has already been saved,
					// unlike commit.
					ft.commitAllowingStateLoss();

					FragmentTransaction goHome = getSupportFragmentManager().beginTransaction();
					goHome.addToBackStack("FROM_COMMENTS_GO_HOME");
					goHome.commitAllowingStateLoss();
				} else if (frameId == R.id.browser_frame) {
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					BaseBrowserFragment browser = (BaseBrowserFragment) getSupportFragmentManager()
						.findFragmentById(R.id.browser_frame);
					TopicCommentsFragment comments = (TopicCommentsFragment) getSupportFragmentManager()
						.findFragmentById(R.id.comments_frame);
					// Without a topics fragment, the comments' group is used when comments exist,
					// else the site root.
					if (getTopicsFragment() == null) {
						TopicsFragment topics;
						if (comments != null) {
							topics = TopicsFragment.newInstance(Uri.parse(
								TildesUrls.groupUrl(comments.groupName)));
						} else {
							topics = TopicsFragment.newInstance(Uri.parse(
								"https://tildes.net/"));
						}
						ft.replace(R.id.topics_frame, topics, "topics");
					}
					ft.remove(browser);
					ft.commitAllowingStateLoss();

					FragmentTransaction goHome = getSupportFragmentManager().beginTransaction();
					goHome.addToBackStack("FROM_BROWSER_GO_HOME");
					goHome.commitAllowingStateLoss();
				}
			} else {
				// Pops back to and including the entry named after the top transition, so every
				// entry above it goes too.
				onStateNotSaved();
				FragmentManager fragmentManager = getSupportFragmentManager();
				fragmentManager.popBackStack(currentTopTransition.name(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}
	}

	/**
	 * Replaces the comments pane and names the entry FROM_TOPICS_OPEN_COMMENTS, a transition name
	 * in the form navigateUp's popBackStack(name) relies on.
	 */
	public final void openComments(Uri commentsUrl, String topicTitle,
					  boolean jumpToComments) {
		TopicCommentsFragment comments = TopicCommentsFragment.newInstance(commentsUrl,
			topicTitle, jumpToComments, true);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.comments_frame, comments, "comments");
		ft.addToBackStack("FROM_TOPICS_OPEN_COMMENTS");
		ft.commit();
	}

	/**
	 * inDrawer is set on the old fragment before its state is saved, and the replacement gets the
	 * same arguments as addGroupsFragment. Any exception, for example from saving a fragment that
	 * is not attached, is logged and yields null.
	 */
	public final GroupsFragment recreateGroupsFragment(GroupsFragment fragment, boolean isInDrawer) {
		GroupsFragment replacement;
		try {
			fragment.inDrawer = isInDrawer;
			Fragment.SavedState savedPickGroupFragmentState =
				getSupportFragmentManager().saveFragmentInstanceState(fragment);

			replacement = new GroupsFragment();
			replacement.inDrawer = isInDrawer;
			Bundle args = new Bundle();
			args.putString("com.drarelia.android.tildes.KEY_PICK_GROUP_CONTEXT", GroupContext.nameOf(1));
			args.putBoolean("com.drarelia.android.tildes.KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT", false);
			args.putBoolean("com.drarelia.android.tildes.KEY_SHOW_HOME_ROW", true);
			replacement.setArguments(args);
			// Carries the old fragment's state over, so scroll and input survive the move between
			// the drawer and the side pane. It throws if the replacement is already added.
			replacement.setInitialSavedState(savedPickGroupFragmentState);
		} catch (Exception e) {
			ErrorLog.logError("Cannot reinstantiate fragment " + fragment.getClass()
				.getName(), e);
			return null;
		}
		return replacement;
	}

	/**
	 * syncState redraws the indicator for the drawer's current open or closed state after the
	 * change.
	 */
	public final void setDrawerToggleEnabled(boolean shouldEnable) {
		drawerToggle.setDrawerIndicatorEnabled(shouldEnable);
		drawerToggle.syncState();
	}

	/**
	 * The argument is passed to setDrawerLockMode as the lock mode for the groups drawer; 1 locks
	 * it closed, as in onCreate.
	 */
	public final void showDrawerGravity(int gravity) {
		((DrawerLayout) binding.drawerLayout)
			.setDrawerLockMode(gravity, (FragmentContainerView) binding.groupsDrawerFrame);
		((DrawerLayout) binding.drawerLayout)
			.setFocusableInTouchMode(false);
	}

	/**
	 * Does nothing without a groups fragment. Dual pane moves a drawer copy into groups_frame;
	 * single pane moves a pane copy into the drawer frame. A fragment already in the right place
	 * is left alone.
	 */
	public final void syncGroupsFragment() {
		GroupsFragment groups = getGroupsFragment();
		if (groups == null) return;

		if (DeviceUtils.isDualPane(this)) {
			if (groups.inDrawer) {
				GroupsFragment replacement = recreateGroupsFragment(groups, false);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.remove(groups);
				// remove and replace go in one transaction, and the replacement keeps the "groups"
				// tag so getGroupsFragment finds it.
				ft.replace(R.id.groups_frame, replacement, "groups");
				ft.commit();
			}
		} else {
			if (!groups.inDrawer) {
				GroupsFragment replacement = recreateGroupsFragment(groups, true);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.remove(groups);
				ft.replace(R.id.groups_drawer_frame, replacement, "groups");
				ft.commit();
			}
		}
	}

	@Override
	public final int getItemCount() {
		return R.id.menu_nav_topics;
	}

	@Override
	public final BottomNavigationView getNavigationView() {
		return (BottomNavigationView) binding.bottomNavigation;
	}

	@Override
	public final InsetsAwareAppBarLayout getAppBarLayout() {
		return (InsetsAwareAppBarLayout) binding
			.appBarLayout;
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (binding != null) {
			View toolbar =
				(ScrollableTitleToolbar) ((AppBarToolbarBinding) binding.toolbarBinding).toolbar;
			ViewGroup parent = (ViewGroup) toolbar.getParent();
			if (parent != null) {
				// Adding the new toolbar at the old one's index and then removing the old one
				// leaves the new toolbar at the same position.
				int insetInList = parent.indexOfChild(toolbar);
				ScrollableTitleToolbar newToolbar =
					(ScrollableTitleToolbar) AppBarToolbarBinding.bind(getLayoutInflater()
						.inflate(R.layout.scrollable_app_bar_toolbar, parent, false)).toolbar;
				parent.addView(newToolbar, insetInList);
				parent.removeView(toolbar);
				// Keeping the old id lets the rebind below find the new toolbar through the
				// binding.
				newToolbar.setId(toolbar.getId());
				setSupportActionBar(newToolbar);
				binding = MainLayout.bind((CoordinatorLayout) binding.root);
				applyThemeColors();
			}
		}
		// Only a resumed activity syncs here; before resume, onResumeFragments does the same work.
		if (resumed) {
			syncGroupsFragment();
			if (backStackListener != null) {
				backStackListener.onBackStackChanged();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Context context = TildesApplication.appContext;
		// The theme is looked up by style name and set before super.onCreate so views are created
		// with it.
		setTheme(context.getResources().getIdentifier("AppTheme.NoActionBar", "style",
			context.getPackageName()));
		super.onCreate(savedInstanceState);
		// A launcher start that was brought to the front, or that is not the task root, finishes
		// at once so it does not stack a second copy over the existing task.
		if (isLauncherIntent()
			&& ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
			|| (!isTaskRoot()
			&& getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)))) {
			finish();
			return;
		}

		binding = MainLayout.bind(getLayoutInflater().inflate(R.layout.main_activity, null, false));
		setContentView((CoordinatorLayout) binding.root);
		setSupportActionBar((ScrollableTitleToolbar) ((AppBarToolbarBinding) binding.toolbarBinding).toolbar);

		// Night mode gives both drawer frames a black background, other modes the drawer color.
		int drawerBackground = ThemeUtils.isNightMode(getResources())
			? Color.BLACK
			: getColor(R.color.drawer_background);
		((FragmentContainerView) binding.groupsDrawerFrame).setBackgroundColor(drawerBackground);
		((FragmentContainerView) binding.endDrawerFrame).setBackgroundColor(drawerBackground);

		// On restore the fragment manager brings the groups fragment back itself, and dual pane
		// places it in groups_frame later in onCreate.
		if (savedInstanceState == null && !DeviceUtils.isDualPane(this)) {
			addGroupsFragment();
		}
		drawerListener = new MainDrawerListener(this);
		DrawerLayout drawerLayout = (DrawerLayout) binding.drawerLayout;
		drawerLayout.addDrawerListener(drawerListener);

		// load the drawer shadow drawables
		((DrawerLayout) binding.drawerLayout).getContext().getDrawable(R.drawable.drawer_shadow);
		((DrawerLayout) binding.drawerLayout).getContext().getDrawable(R.drawable.drawer_shadow_end);
		((DrawerLayout) binding.drawerLayout)
			.setFocusableInTouchMode(false);
		// 1 = locked closed
		((DrawerLayout) binding.drawerLayout)
			.setDrawerLockMode(1, (FragmentContainerView) binding.endDrawerFrame);

		drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) binding.drawerLayout,
			R.string.open_drawer, R.string.close_drawer);
		// Without the slide animation the toggle stays in its closed state.
		drawerToggle.setDrawerSlideAnimationEnabled(false);
		((DrawerLayout) binding.drawerLayout)
			.closeDrawers();

		// The bottom navigation is hidden by setting its height to zero; requestLayout applies the
		// new height.
		boolean hideBottomNav = getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_HIDE_BOTTOM_NAV", false);
		if (hideBottomNav) {
			((BottomNavigationView) binding.bottomNavigation).getLayoutParams().height = 0;
			((BottomNavigationView) binding.bottomNavigation).requestLayout();
		} else {
			((BottomNavigationView) binding.bottomNavigation).setOnItemSelectedListener(new InsetsListener(0, this));
		}

		getOnBackPressedDispatcher().addCallback(this, navCallbackZero);
		getOnBackPressedDispatcher().addCallback(this, navCallbackOne);
		getOnBackPressedDispatcher().addCallback(this, navCallbackTwo);
		getOnBackPressedDispatcher().addCallback(this, navCallbackThree);
		getOnBackPressedDispatcher().addCallback(this, navCallbackFour);
		getOnBackPressedDispatcher().addCallback(this, navCallbackFive);

		if (savedInstanceState != null) {
			// the fragment manager will restore the state of the fragments,
			// but our back stack listener is a new instance, so it needs to be
			// recreated here
			decidedInitialFragments = savedInstanceState.getBoolean("com.drarelia.android.tildes.KEY_DECIDED_INITIAL_FRAGMENTS");
			String savedBaseTransaction = savedInstanceState.getString("com.drarelia.android.tildes.KEY_BASE_TRANSACTION");
			if (savedBaseTransaction != null) {
				// valueOf throws for an unknown name; the value comes from defaultTarget.name()
				// written in onSaveInstanceState.
				setBaseTransaction(NavigationTransition.valueOf(savedBaseTransaction));
			}
		}

		// Decide the initial fragments only once; afterwards the fragment
		// manager restores them on its own
		if (!decidedInitialFragments && !decidedInitialFragments) {
			// URL types: 0 none, 1 home, 2 group, 3 topic, 4 shortlink topic,
			// 5 comment, 6 user, 7 search
			int urlType = 0;
			// Only ACTION_VIEW intents are classified; all others keep type 0.
			if (getIntent() != null
				&& Intent.ACTION_VIEW.equals(getIntent().getAction())) {
				urlType = TildesUrlPatterns.classifyUrl(getIntent().getData());
			}

			Uri topicUri = null;
			boolean openCommentsFragment = false;
			boolean openBrowserFragment = false;
			// Type 0 with data opens comments and browser when EXTRA_TOPIC_URI is non-empty, else
			// only the browser; without data it becomes type 1, the home page.
			if (urlType == 0) {
				String topicUriString = getIntent().getStringExtra("com.drarelia.android.tildes.EXTRA_TOPIC_URI");
				if (getIntent().getData() != null) {
					if (!TextUtils.isEmpty(topicUriString)) {
						openCommentsFragment = true;
						topicUri = Uri.parse(topicUriString);
					} else {
						openBrowserFragment = true;
					}
				} else {
					urlType = 1;
				}
			}
			// Comments and browser are committed in one transaction and the base becomes
			// FROM_INTENT_OPEN_BROWSER_AND_COMMENTS.
			if (openCommentsFragment) {
				TopicCommentsFragment comments = TopicCommentsFragment.newInstance(topicUri,
					getIntent().getStringExtra("com.drarelia.android.tildes.EXTRA_TOPIC_TITLE"),
					getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_JUMP_TO_COMMENTS", false),
					getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_FROM_TOPIC_TAP", false));
				BaseBrowserFragment browser = BaseBrowserFragment.newInstance(getIntent().getData(),
					getIntent().getStringExtra("com.drarelia.android.tildes.EXTRA_BROWSER_DISPLAY_URL"), topicUri, null);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.replace(R.id.comments_frame, comments, "comments");
				ft.replace(R.id.browser_frame, browser, "browser");
				ft.commit();
				setBaseTransaction(NavigationTransition.FROM_INTENT_OPEN_BROWSER_AND_COMMENTS);
			} else if (openBrowserFragment) {
				BaseBrowserFragment browser = BaseBrowserFragment.newInstance(getIntent().getData(),
					getIntent().getStringExtra("com.drarelia.android.tildes.EXTRA_BROWSER_DISPLAY_URL"), null, null);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.replace(R.id.browser_frame, browser, "browser");
				ft.commit();
				setBaseTransaction(NavigationTransition.FROM_INTENT_OPEN_BROWSER_ONLY);
			} else {
				// Type 2 lists the linked group and type 1 the site root; dual pane also adds the
				// groups pane.
				if (urlType == 1 || urlType == 2) {
					TopicsFragment topics =
						urlType == 2
							? TopicsFragment.newInstance(getIntent().getData())
							: TopicsFragment.newInstance(Uri.parse("https://tildes.net/"));

					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					if (DeviceUtils.isDualPane(this)) {
						GroupsFragment groups = new GroupsFragment();
						groups.inDrawer = false;
						Bundle args = new Bundle();
						args.putString("com.drarelia.android.tildes.KEY_PICK_GROUP_CONTEXT", "MAIN_NAVIGATE");
						args.putBoolean("com.drarelia.android.tildes.KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT", false);
						args.putBoolean("com.drarelia.android.tildes.KEY_SHOW_HOME_ROW", true);
						groups.setArguments(args);
						ft.replace(R.id.groups_frame, groups, "groups");
					}
					ft.replace(R.id.topics_frame, topics, "topics");
					ft.commit();
					setBaseTransaction(NavigationTransition.FROM_INTENT_OPEN_GROUP);
				} else if (urlType == 7) {
					TopicsFragment topics = TopicsFragment.newInstance(getIntent().getData());
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.replace(R.id.topics_frame, topics, "topics");
					ft.commit();
					setBaseTransaction(NavigationTransition.FROM_INTENT_OPEN_TOPICS_ONLY);
				} else if (urlType == 3 || urlType == 5) {
					TopicsFragment topics = TopicsFragment.newInstance(Uri.parse(
						TildesUrls.groupUrl(UriUtils.getGroupName(getIntent().getData()))));
					TopicCommentsFragment comments = TopicCommentsFragment.newInstance(getIntent().getData(),
						getIntent().getStringExtra("com.drarelia.android.tildes.EXTRA_TOPIC_TITLE"),
						getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_JUMP_TO_COMMENTS", false),
						getIntent().getBooleanExtra("com.drarelia.android.tildes.EXTRA_FROM_TOPIC_TAP", false));

					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					ft.replace(R.id.topics_frame, topics, "topics");
					ft.replace(R.id.comments_frame, comments, "comments");
					ft.commit();
					setBaseTransaction(NavigationTransition.FROM_INTENT_OPEN_COMMENTS);
				} else {
					String debugText = "null";
					switch (urlType) {
						case 1:
							debugText = "HOME";
							break;
						case 2:
							debugText = "GROUP";
							break;
						case 3:
							debugText = "TOPIC";
							break;
						case 4:
							debugText = "SHORTLINK_TOPIC";
							break;
						case 5:
							debugText = "COMMENT";
							break;
						case 6:
							debugText = "USER";
							break;
						case 7:
							debugText = "SEARCH";
							break;
					}
					DebugLog.log("Unexpected URL type " + debugText);
					return;
				}
			}
			Handler handler = this.handler;
			// Removing before posting keeps at most one pending run of the setup task.
			handler.removeCallbacks(fragmentSetupRunnable);
			handler.post(fragmentSetupRunnable);
			decidedInitialFragments = true;
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public final void onDestroy() {
		getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
		// drawerListener is still null when onCreate finished early at the launcher check.
		if (drawerListener != null) {
			((DrawerLayout) binding.drawerLayout).removeDrawerListener(drawerListener);
		}
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogin(LoginEvent event) {
		Toast.makeText(this, getString(R.string.login_successful_as, event.username),
			Toast.LENGTH_LONG)
			.show();
		Brush.updateNavigation((BottomNavigationView) binding.bottomNavigation);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogout(LogoutEvent event) {
		Brush.updateNavigation((BottomNavigationView) binding.bottomNavigation);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only intents from the bottom navigation replace getIntent() and drop the transition
		// animation; others leave the original intent, so its close-on-up extra still governs
		// navigateUp.
		if (intent.getBooleanExtra("com.drarelia.android.tildes.EXTRA_FROM_BOTTOM_NAVIGATION", false)) {
			overridePendingTransition(0, 0);
			setIntent(intent);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Dual pane has no groups drawer, so the toggle is skipped there.
		if (!DeviceUtils.isDualPane(this)) {
			ActionBarDrawerToggle toggle = drawerToggle;
			// In single pane the home button toggles the groups drawer while the drawer indicator
			// is on: it closes the drawer unless locked open, else opens it unless locked closed.
			if (toggle.onOptionsItemSelected(item)) {
				return true;
			}
		}

		if (id == android.R.id.home) {
			navigateUp();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after restore so the indicator matches the drawer's restored state; the end
		// drawer is locked closed again.
		drawerToggle.syncState();
		// 1 = locked closed
		((DrawerLayout) binding.drawerLayout)
			.setDrawerLockMode(1, (FragmentContainerView) binding.endDrawerFrame);
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Both helper item sets and the browser group are hidden, and the menu is reported as
		// shown whenever one is passed.
		boolean result = super.onPrepareOptionsMenu(menu);
		if (menu != null) {
			MenuHelper.setItemVisible(menu, HideMenuItems.PRIMARY, false);
			MenuHelper.setItemVisible(menu, HideMenuItems.SECONDARY, false);

			// browser options should not be shown in MainActivity
			menu.setGroupVisible(R.id.menugroup_browser, false);
			result = true;
		}
		return result;
	}

	@Override
	public final void onSaveInstanceState(Bundle extras) {
		super.onSaveInstanceState(extras);
		extras.putBoolean("com.drarelia.android.tildes.KEY_DECIDED_INITIAL_FRAGMENTS", decidedInitialFragments);
		// The name is written only when setBaseTransaction has run. It is what onCreate
		// passes to NavigationTransition.valueOf on restore.
		if (backStackListener != null) {
			extras.putString("com.drarelia.android.tildes.KEY_BASE_TRANSACTION", backStackListener.defaultTarget.name());
		}
	}

	// on upgrade from an older version, trim the saved accounts
	@Override
	public final void onStart() {
		super.onStart();

		// A private preferences file named "version" holds the highest version code seen.
		SharedPreferences prefs = getSharedPreferences("version", MODE_PRIVATE);

		// A fresh install reads 0, which skips the account trim below.
		int storedVersion = prefs.getInt("highestVersion", 0);
		int currentVersion = TildesApplication.getVersionCode();
		// The current code is stored before the checks, so the next start compares against this
		// version.
		prefs.edit().putInt("highestVersion", currentVersion).apply();
		// Only upgrades from a stored code between 1 and 1005999 trim the saved accounts, on a
		// separate named thread.
		if (storedVersion > 0 && storedVersion < 1006000) {
			Context context = getApplicationContext()
				.getApplicationContext();
			Thread cookieTrim = new Thread(new CookieTrimMigrator(context, 1), "CookieAccountTrimMigrator");
			cookieTrim.start();
		}

		// Shows the changelog only when neither it nor the rate dialog is already present, the
		// version went up, and the stored code is below the changelog threshold. Example: a fresh
		// install stores 0, so any current code above 0 shows it if the threshold is above 0.
		if (getSupportFragmentManager().findFragmentByTag("changelog") == null
			&& getSupportFragmentManager().findFragmentByTag("rate") == null
			&& currentVersion > storedVersion
			&& storedVersion
			< getResources().getInteger(R.integer.version_code_with_changelog)) {
			ChangelogDialog
				.newInstance(ChangelogDialog.CHANGELOG)
				.show(getSupportFragmentManager(), "changelog");
		}
	}
}
