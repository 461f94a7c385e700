/*
 * Shows the list of groups as a dialog, in a drawer or as a pane, and reports a picked group as a
 * PickGroupsEvent carrying its URL and the picking context. Rows come from a CursorLoader over the
 * groups content provider, filtered and ordered by the text in the filter field, and a
 * ConcatAdapter puts the GroupsListAdapter rows ahead of the cursor rows. onCreateView builds and
 * wires the view and onViewCreated fills it; onDestroyView must undo the listeners, adapters and
 * loader those two set up. EventBus events, received between onStart and onStop, restart the
 * loader on login, logout or refresh, and drive navigation in the main activity's back stack.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import groupdata.GroupsContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupsFragment extends BaseFragment
        implements View.OnClickListener, DrawerAware, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Arrays.asList gives a fixed-size list, so onCreateLoader copies it before appending the
     * computed filterprefix column; adding to this list directly would throw.
     */
    public static final List<String> GROUP_COLUMNS =
            Arrays.asList(
                    "_id",
                    "name",
                    "description",
                    "activity_text",
                    "subscribers",
                    "subscribed",
                    "favorite",
                    "hidden");

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate or onCreateView; the
     * pick context is stored under its constant name, not its number.
     */
    private static final String KEY_CLICKED_GROUP_NAME =
            "com.drarelia.android.tildes.KEY_CLICKED_GROUP_NAME";
    private static final String KEY_PICK_GROUP_CONTEXT =
            "com.drarelia.android.tildes.KEY_PICK_GROUP_CONTEXT";
    private static final String KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT =
            "com.drarelia.android.tildes.KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT";
    private static final String KEY_SHOW_HOME_ROW =
            "com.drarelia.android.tildes.KEY_SHOW_HOME_ROW";

    /**
     * Set by onCreateView and cleared to null at the end of onDestroyView, so code that reads it
     * must run while the view exists.
     */
    public EventuallyInflater binding;
    public ConcatAdapter adapter;

    /**
     * Made in onViewCreated and joined inside adapter, ahead of the cursor rows.
     */
    public GroupsListAdapter groupsAdapter;

    /**
     * Set to null in onDestroyView, which makes the next onViewCreated build a fresh adapter pair.
     */
    public GroupsCursorAdapter cursorAdapter;
    /**
     * Saved across recreation; setSelectedGroup stores the home string here when given an empty
     * name.
     */
    public String clickedGroupName;
    /**
     * 0 when the saved or passed name is unknown, otherwise 1 to 6 as mapped in onCreate; only 1
     * makes onPickGroups navigate.
     */
    public int pickGroupContext;
    public boolean alwaysShowInputEditText;
    public boolean showHomeRow;
    public GroupFilterWatcher filterWatcher;
    /**
     * Current filter text, put in the args bundle each time the loader is started or restarted and
     * saved across recreation; empty means no filter.
     */
    public String constraint;
    /**
     * Restored in onCreateView; decides whether the list syncs its scrolling with the drawer or
     * pads itself for the bottom navigation and app bar.
     */
    public boolean inDrawer;
    /** Set (once) when a click opened the filter box (ClickDispatcher case 12). */
    public ChipGroupCheckListener listener;

    public final ActivityResultLauncher pickResultLauncher;

    public final GroupsLayoutListener bottomLayoutListener;
    public final GroupsLayoutListener appBarLayoutListener;

    /**
     * registerForActivityResult runs here because the launcher has to be registered before the
     * fragment is created; the two layout listeners live in fields so onDestroyView can remove the
     * same instances that were added.
     */
    public GroupsFragment() {
        pickResultLauncher =
                registerForActivityResult(
                        new SafeActivityResultContract(24, null, null),
                        new ActivityResultHandler(3));
        bottomLayoutListener =
                new GroupsLayoutListener(
                        this,
                        1);
        appBarLayoutListener =
                new GroupsLayoutListener(
                        this,
                        0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        // Saved state wins over the arguments, so a recreated fragment keeps the values it had
        // rather than those it was launched with.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getArguments();
        }
        if (bundle != null) {
            // A missing context name throws, while an unknown one is only logged and leaves
            // pickGroupContext at 0; for example SUBMIT gives 3.
            String contextName = bundle.getString(KEY_PICK_GROUP_CONTEXT);
            // index of the PickGroupContext constant, starting at 1
            int context = 0;
            if (contextName != null) {
                if (contextName.equals("MAIN_NAVIGATE")) {
                    context = 1;
                } else if (contextName.equals("PREFS_HOMEPAGE")) {
                    context = 2;
                } else if (contextName.equals("SUBMIT")) {
                    context = 3;
                } else if (contextName.equals("WIDGET_CONFIGURE")) {
                    context = 4;
                } else if (contextName.equals("ADD_PUSH_SUBSCRIPTION")) {
                    context = 5;
                } else if (contextName.equals("ADD_TOPIC_FILTER")) {
                    context = 6;
                } else {
                    ErrorLogger.log(
                            "No enum constant com.drarelia.android.tildes.groups.PickGroupContext."
                                    .concat(contextName));
                }
            } else {
                throw new NullPointerException("Name is null");
            }
            pickGroupContext = context;
            alwaysShowInputEditText = bundle.getBoolean(KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT);
            // The home row is shown unless the bundle says otherwise.
            showHomeRow = bundle.getBoolean(KEY_SHOW_HOME_ROW, true);
        } else {
            // With no bundle every field keeps its default: context 0 and both flags false.
            ErrorLogger.log("Missing Fragment arguments");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pick_group_dialog, container, false);
        // Each required child is looked up in turn with missingId set first, so breaking out of
        // the labelled block leaves the id of the first absent view for the exception at the end.
        int missingId = R.id.content;
        bindViews:
        {
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                break bindViews;
            }
            missingId = R.id.fake_groups_header_text_for_sizing;
            TextView header =
                    (TextView) ViewBindings.findChildViewById(rootView, R.id.fake_groups_header_text_for_sizing);
            if (header == null) {
                break bindViews;
            }
            missingId = R.id.group_input;
            TextInputEditText input =
                    (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.group_input);
            if (input == null) {
                break bindViews;
            }
            missingId = R.id.group_input_clear;
            ImageButton clearButton =
                    (ImageButton) ViewBindings.findChildViewById(rootView, R.id.group_input_clear);
            if (clearButton == null) {
                break bindViews;
            }
            missingId = R.id.group_input_container;
            ConstraintLayout inputContainer =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.group_input_container);
            if (inputContainer == null) {
                break bindViews;
            }
            missingId = R.id.group_input_text_input_layout;
            if ((TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.group_input_text_input_layout)
                    == null) {
                break bindViews;
            }
            missingId = R.id.group_settings_button;
            ImageButton settingsButton =
                    (ImageButton) ViewBindings.findChildViewById(rootView, R.id.group_settings_button);
            if (settingsButton == null) {
                break bindViews;
            }
            missingId = R.id.groups_list;
            RecyclerView groupsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.groups_list);
            if (groupsList == null) {
                break bindViews;
            }
            missingId = R.id.loading;
            LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loading);
            if (loading == null) {
                break bindViews;
            }
            FrameLayout root = (FrameLayout) rootView;
            binding =
                    new EventuallyInflater(
                            root,
                            content,
                            header,
                            input,
                            clearButton,
                            inputContainer,
                            settingsButton,
                            groupsList,
                            loading);
            if (savedInstanceState != null) {
                inDrawer = savedInstanceState.getBoolean("inDrawer");
                constraint = savedInstanceState.getString("constraint");
                clickedGroupName = savedInstanceState.getString(KEY_CLICKED_GROUP_NAME);
            }

            // In a dialog the list and the input box take the dialog side padding while keeping
            // their top and bottom padding.
            if (getShowsDialog()) {
                requireDialog().setTitle(R.string.pick_group_dialog_title);
                ((FrameLayout) binding.content)
                        .setMinimumWidth(
                                getResources()
                                        .getDimensionPixelSize(R.dimen.pick_group_dialog_min_width));
                int sidePadding =
                        getResources()
                                .getDimensionPixelSize(R.dimen.pick_group_dialog_side_padding);
                ((RecyclerView) binding.groupsList)
                        .setPadding(
                                sidePadding,
                                root.getPaddingTop(),
                                sidePadding,
                                root.getPaddingBottom());
                View inputContainerView = (ConstraintLayout) binding.inputContainer;
                inputContainerView
                        .setPadding(
                                sidePadding,
                                inputContainerView.getPaddingTop(),
                                sidePadding,
                                ((ConstraintLayout) binding.inputContainer).getPaddingBottom());
            } else {
                TextView headerView = (TextView) binding.header;
                // Outside a dialog the header and list take window insets unchanged, and
                // clipToPadding is off so rows scroll into the padded area.
                ViewCompat.setOnApplyWindowInsetsListener(headerView, (v, insets) -> insets);
                ViewCompat.setOnApplyWindowInsetsListener(
                        (RecyclerView) binding.groupsList,
                        (v, insets) -> insets);
                ((RecyclerView) binding.groupsList).setClipToPadding(false);
                if (getMainActivity() != null && inDrawer) {
                    ScrollSyncListener scrollListener =
                            new ScrollSyncListener(
                                    (BottomNavigationView) getMainActivity().binding.bottomNavigation);
                    DrawerLayout drawerLayout = (DrawerLayout) getMainActivity().binding.drawerLayout;
                    // The scroll listener reaches the drawer only through a weak reference, so it
                    // does not keep the drawer from being collected.
                    scrollListener.target = new WeakReference<>(drawerLayout);
                    ((RecyclerView) binding.groupsList).addOnScrollListener(scrollListener);
                } else if (getMainActivity() != null) {
                    // As a pane, the list is padded by the bottom navigation's current height,
                    // bottomLayoutListener is added so later layout changes of the navigation
                    // reach this fragment, and the header gets the dual-pane margins.
                    View navigationView =
                            (BottomNavigationView) getMainActivity().binding.bottomNavigation;
                    int bottomNavigationHeight = navigationView.getHeight();
                    CryptoUtils.setBottomPadding(
                            (RecyclerView) binding.groupsList,
                            bottomNavigationHeight);
                    navigationView.addOnLayoutChangeListener(bottomLayoutListener);
                    Resources resources = root.getResources();
                    CryptoUtils.setMargins(
                            (TextView) binding.header,
                            resources.getDimensionPixelOffset(R.dimen.groups_list_item_left_margin),
                            resources.getDimensionPixelOffset(R.dimen.groups_dualpane_heading_top_margin),
                            0,
                            resources.getDimensionPixelOffset(
                                    (R.dimen.groups_dualpane_heading_bottom_margin)));
                }
            }

            // The filter box shows when the arguments force it or a restored filter is not empty;
            // 0 and 8 are VISIBLE and GONE, and the activity callback's enabled state follows the
            // same flag.
            boolean showInputContainer =
                    alwaysShowInputEditText || !TextUtils.isEmpty(constraint);
            ((ConstraintLayout) binding.inputContainer).setVisibility(showInputContainer ? 0 : 8);
            if (getMainActivity() != null) {
                getMainActivity()
                        .navCallbackFive
                        .setEnabled(showInputContainer);

                ((ConstraintLayout)
                        binding.inputContainer)
                        .getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new GlobalLayoutListener(
                                        0,
                                        this));
            }

            ((TextInputEditText) binding.input)
                    .setOnKeyListener(
                            new EnterKeyListener(
                                    0,
                                    this));
            // Kept in a field so onDestroyView can remove this same watcher from the input.
            filterWatcher = new GroupFilterWatcher(1, this);
            ((TextInputEditText) binding.input).addTextChangedListener(filterWatcher);

            if (alwaysShowInputEditText) {
                ((TextInputEditText) binding.input).requestFocus();
            }

            ((ImageButton) binding.clearButton).setOnClickListener(new ClickDispatcher(11, this));

            TextUtils.isEmpty(constraint);
            ((ImageButton) binding.settingsButton).setVisibility(View.GONE);
            MainActivity activity = getMainActivity();
            // The app bar listener is added only for a pane, and updateTopPadding runs once now
            // with the bar's current height so the content starts below it.
            if (binding != null && activity != null && !inDrawer && !getShowsDialog()) {
                View appBarLayout = (InsetsAwareAppBarLayout) activity.binding.appBarLayout;
                appBarLayout.addOnLayoutChangeListener(appBarLayoutListener);

                updateTopPadding(appBarLayout.getHeight());
            }

            return root;
        }
        // Reached only when a required child is absent; the message names that view's resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        // Undoes the view setup: the same listener instances come off the activity's views, the
        // list drops its adapter, the cursor is released and loader 0 destroyed.
        MainActivity activity = getMainActivity();
        if (activity != null) {
            ((InsetsAwareAppBarLayout) activity.binding.appBarLayout)
                    .removeOnLayoutChangeListener(appBarLayoutListener);

            ((BottomNavigationView) activity.binding.bottomNavigation)
                    .removeOnLayoutChangeListener(bottomLayoutListener);
        }

        ((RecyclerView) binding.groupsList).setAdapter(null);
        if (cursorAdapter != null) {
            cursorAdapter.changeCursor(null);
        }
        cursorAdapter = null;
        LoaderManager.getInstance(this).destroyLoader(0);
        if (filterWatcher != null) {
            ((TextInputEditText) binding.input).removeTextChangedListener(filterWatcher);
            filterWatcher = null;
        }
        super.onDestroyView();
        // Cleared last because the steps above still read its views.
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("inDrawer", inDrawer);
        outState.putString("constraint", constraint);
        // Saved as a name so onCreate's name parsing restores the same number.
        outState.putString(KEY_PICK_GROUP_CONTEXT, GroupContext.nameOf(pickGroupContext));
        outState.putBoolean(KEY_ALWAYS_SHOW_INPUT_EDIT_TEXT, alwaysShowInputEditText);
        outState.putBoolean(KEY_SHOW_HOME_ROW, showHomeRow);
        outState.putString(KEY_CLICKED_GROUP_NAME, clickedGroupName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; a sticky LoginEvent posted earlier is still delivered
        // when registration happens here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onDestroyView releases the cursor adapter, so a remade view gets new adapters too; the
        // groups adapter comes first, ahead of the cursor rows.
        if (adapter == null || adapter.getItemCount() == 0 || cursorAdapter == null) {
            adapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), new RecyclerView.Adapter[0]);
            groupsAdapter = new GroupsListAdapter(this);
            adapter.addAdapter(groupsAdapter);
            cursorAdapter = new GroupsCursorAdapter(this);
            adapter.addAdapter(cursorAdapter);
        }

        // The groups adapter is rebuilt only when the filter state flips, but refreshed every
        // time.
        boolean filterActive = !TextUtils.isEmpty(constraint);
        if (groupsAdapter.filterActive != filterActive) {
            groupsAdapter.filterActive = filterActive;
            groupsAdapter.rebuild();
        }
        groupsAdapter.refresh();
        ((RecyclerView) binding.groupsList).setAdapter(adapter);

        if (!TextUtils.isEmpty(clickedGroupName)) {
            setSelectedGroup(clickedGroupName);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        ((RecyclerView) binding.groupsList).setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerDecoration =
                new DividerItemDecoration(requireContext(), linearLayoutManager.getOrientation());
        ((RecyclerView) binding.groupsList).addItemDecoration(dividerDecoration);
        if (ChipGroupCheckListener.isStale()) {
            AppExecutors.background.execute(new AppTaskRunnable(5));
        }

        // initLoader reuses an existing loader 0 and its data, so these args matter only the first
        // time; later filter, login or refresh changes go through restartLoader.
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Bundle args = new Bundle();
        args.putString("constraint", constraint);
        loaderManager.initLoader(0, args, this);
    }

    /**
     * Sets mode -1 for a named group other than home and 1 for home or an empty name, then
     * rebuilds; for example ~music gives -1 and is stored as is, while an empty name gives 1 and
     * stores the home string.
     */
    public final void setSelectedGroup(String groupName) {
        if (groupsAdapter != null) {
            Fragment targetFragment = (GroupsFragment) groupsAdapter.fragmentRef.get();
            if (targetFragment != null) {
                if (!TextUtils.isEmpty(groupName)
                        && !targetFragment.getString(R.string.tildes_home).equals(groupName)) {
                    groupsAdapter.mode = -1;
                } else {
                    groupsAdapter.mode = 1;
                }
                groupsAdapter.rebuild();
            }
        }
        clickedGroupName =
                TextUtils.isEmpty(groupName) ? getString(R.string.tildes_home) : groupName;
    }

    /**
     * Returns null when detached or hosted by another activity, so the callers here check it
     * before touching the activity's views.
     */
    public MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        }
        return null;
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so the adapter stops reading it once the loader releases it.
        if (cursorAdapter != null) {
            cursorAdapter.changeCursor(null);
        }
    }

    @Override
    public void onClick(View view) {
        Uri uri;
        if (view.getId() == R.id.content) {
            // Row clicks read the row's name: the home label opens the site root, and any other
            // name loses one leading tilde, so ~music builds the group URL for music.
            String mode = ((TextView) view.findViewById(R.id.name)).getText().toString();
            if (getString(R.string.tildes_home).equals(mode)) {
                uri = Uri.parse("https://tildes.net/");
            } else {
                uri = Uri.parse(TildesUrls.groupUrl(mode.replaceFirst("^~", "")));
            }
            EventBus.getDefault().post(new PickGroupsEvent(uri, pickGroupContext));

            // A dialog closes after a pick, while a pane stays and marks the picked row.
            if (getShowsDialog()) {
                dismiss();
            } else {
                setSelectedGroup(mode);
            }
        } else if (view.getId() == R.id.subscribe_toggle) {
            String name = (String) view.getTag(R.id.TAG_GROUP_NAME);
            // The subscription change runs on the background executor, off the main thread.
            AppExecutors.background.execute(new GroupSubscriptionTask(true, name, 0));
        } else if (view.getId() == R.id.favorite) {
            // The favorite flag is written first, and the refresh event then makes onRefreshGroups
            // restart the loader so the new order shows.
            setFavorite((String) view.getTag(R.id.TAG_GROUP_NAME), ((CheckBox) view).isChecked());
            EventBus.getDefault().post(new GroupsRefreshEvent());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new DismissEvent(9));
    }

    /**
     * Relies on cursorAdapter from onViewCreated, which runs before onStart registers this;
     * restartLoader drops the old query and runs a new one with the current filter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        cursorAdapter.loggedIn = true;
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Bundle args = new Bundle();
        args.putString("constraint", constraint);
        loaderManager.restartLoader(0, args, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        cursorAdapter.loggedIn = false;
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Bundle args = new Bundle();
        args.putString("constraint", constraint);
        loaderManager.restartLoader(0, args, this);
    }

    /**
     * Has no threadMode, so EventBus runs it on the posting thread. It hides the keyboard, and
     * only for context 1 closes the groups drawer, trims the back stack and opens the group in a
     * new TopicsFragment.
     */
    @Subscribe
    public void onPickGroups(PickGroupsEvent event) {
        DebugLog.log(String.valueOf(event.uri));
        focusInput();
        MainActivity activity = getMainActivity();
        if (activity != null && event.pickGroupContext == 1) {
            MainLayout activityBinding = activity.binding;
            ((DrawerLayout) activityBinding.drawerLayout)
                    .closeDrawer((FragmentContainerView) activityBinding.groupsDrawerFrame);

            // While the tracked entry's transition is not a group-opening one, pop the top
            // entry and keep the tracked entry in the back stack.
            removeEntries:
            while (true) {
                NavigationTransition[] normalTransitions = {
                    NavigationTransition.FROM_INTENT_OPEN_GROUP,
                    NavigationTransition.FROM_TOPICS_GO_HOME,
                    NavigationTransition.FROM_GROUPS_OPEN_GROUP
                };
                // Each pass reads the back stack again, so the loop ends when it is empty, when
                // the activity has no back-stack listener, or when the top target is one of the
                // three normal transitions.
                if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    break;
                }

                // All transitions minus the three normal ones; rebuilt on each pass with the same
                // result.
                HashSet<NavigationTransition> s = new HashSet<>();
                Collections.addAll(s, NavigationTransition.values());
                for (NavigationTransition nt : normalTransitions) {
                    s.remove(nt);
                }
                NavigationTransition[] transitionsToRemove =
                        s.toArray(new NavigationTransition[0]);
                if (activity.backStackListener == null) {
                    break;
                }

                FragmentManager fm = activity.getSupportFragmentManager();
                int backStackCount = fm.getBackStackEntryCount();

                if (backStackCount == 0) {
                    break;
                }

                NavigationTransition nt = activity.backStackListener.findTopTarget();
                for (NavigationTransition ss : transitionsToRemove) {
                    if (nt == ss) {
                        // The listener is taken off around the immediate pop so that pop does not
                        // reach it, and is added back before the next pass reads it.
                        fm.removeOnBackStackChangedListener(activity.backStackListener);
                        activity.onStateNotSaved();
                        fm.popBackStackImmediate();
                        fm.addOnBackStackChangedListener(activity.backStackListener);
                        DebugLog.log(String.valueOf(ss));
                        continue removeEntries;
                    }
                }
                break;
            }

            // The replace is recorded under the back-stack name FROM_GROUPS_OPEN_GROUP, and
            // executePendingTransactions makes it happen before this method returns.
            TopicsFragment fragment = TopicsFragment.newInstance(event.uri);
            FragmentManager fm2 = getParentFragmentManager();
            FragmentTransaction ft = fm2.beginTransaction();
            ft.replace(R.id.topics_frame, fragment, "topics");
            ft.addToBackStack("FROM_GROUPS_OPEN_GROUP");
            ft.commit();
            FragmentManager fm3 = getParentFragmentManager();
            fm3.executePendingTransactions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGroups(GroupsRefreshEvent event) {
        // Posted after a favorite change; restarts the query with the current filter.
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Bundle args = new Bundle();
        args.putString("constraint", constraint);
        loaderManager.restartLoader(0, args, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribedToGroup(SubscribedEvent event) {
        Toast.makeText(getContext(), getString(R.string.subscribed_to_group_toast, event.groupName), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnsubscribedFromGroup(UnsubscribedEvent event) {
        Toast.makeText(getContext(),getString(R.string.unsubscribed_from_group_toast, event.groupName),Toast.LENGTH_SHORT).show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The filter goes two places: a LIKE selection keeping names that contain it, and a
        // filterprefix column that is 1 for names starting with it. Quotes are doubled and
        // underscores escaped so they match literally; for example ab_ gives the argument %ab\_%
        // and the prefix pattern ab\_%. An empty filter matches every name and marks each as a
        // prefix match.
        String constraint2 = "";
        if (bundle != null) {
            constraint2 = bundle.getString("constraint", "");
        }
        Context context = requireContext();
        Uri contentUri = GroupsContract.getContentUri();
        List<String> columnList = new ArrayList<>(GROUP_COLUMNS);
        if (constraint2 == null) {
            columnList.add("1 AS filterprefix");
        } else {
            columnList.add(
                    "CASE WHEN name LIKE '"
                            + constraint2.replace("'", "''").replace("_", "\\_")
                            + "%' ESCAPE '\\' THEN 1 ELSE 0 END AS filterprefix");
        }
        String[] columnNamesArray = columnList.toArray(new String[0]);
        String selection =
                constraint2 != null ? "name like ? escape '\\'" : null;
        String[] selectionArgs =
                constraint2 != null
                        ? new String[] {"%" + constraint2.replace("_", "\\_") + "%"}
                        : null;
        // Prefix matches come first, then favorites, then subscribed groups, then names in
        // case-insensitive order.
        CursorLoader loader =
                new CursorLoader(
                        context,
                        contentUri,
                        columnNamesArray,
                        selection,
                        selectionArgs,
                        "filterprefix DESC, favorite DESC, subscribed DESC, lower(name) ASC");
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Hands the new cursor over, syncs the groups adapter with the filter state the same way
        // onViewCreated does, then swaps the loading view for the content if the view still
        // exists.
        if (cursorAdapter != null) {
            cursorAdapter.changeCursor(cursor);
        }
        boolean filterActive = !TextUtils.isEmpty(constraint);
        if (groupsAdapter.filterActive != filterActive) {
            groupsAdapter.filterActive = filterActive;
            groupsAdapter.rebuild();
        }
        groupsAdapter.refresh();
        if (binding != null) {
            ((LinearLayout) binding.loading).setVisibility(8);
            ((FrameLayout) binding.content).setVisibility(0);
        }
    }

    /** Enter in the filter field picks the first group the filter shows. */
    public final void submitInput() {
        // By the loader's sort order the first row is a prefix match when one exists; nothing is
        // posted when there is no cursor or it has no rows.
        Cursor cursor = cursorAdapter != null ? cursorAdapter.cursor : null;
        if (cursor != null && cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            EventBus.getDefault().post(new PickGroupsEvent(Uri.parse(TildesUrls.groupUrl(name)), pickGroupContext));
        }
    }

    /**
     * Updates each row whose name equals the given one ignoring case, storing 1 or 0,
     * synchronously on the calling thread.
     */
    public final void setFavorite(String name, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", Integer.valueOf(favorite ? 1 : 0));
        requireActivity()
                .getContentResolver()
                .update(
                        GroupsContract.getContentUri(),
                        values,
                        "LOWER(name) = LOWER(?)",
                        new String[] {name});
    }

    /**
     * Acts only while resumed, since it reads binding: it hides the soft keyboard for the filter
     * field and moves focus to the list.
     */
    public final void focusInput() {
        if (isResumed()) {
            ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((TextInputEditText) binding.input).getWindowToken(), 0);
            ((RecyclerView) binding.groupsList).requestFocus();
        }
    }

    /**
     * Compares the content's top padding minus its top system inset with the app bar height and
     * pads and relayouts only when they differ; for example padding 80 with inset 24 already fits
     * a 56-pixel bar, while a 64-pixel bar calls setTopPadding with 64.
     */
    public final void updateTopPadding(int realAppBarHeight) {
        if (getMainActivity() != null) {
            View contentView = (FrameLayout) binding.content;
            int systemMargin =
                    CryptoUtils.getInsets(contentView).top;
            if (contentView.getPaddingTop() - systemMargin != realAppBarHeight) {
                CryptoUtils.setTopPadding(
                        (FrameLayout) binding.content, realAppBarHeight);
                ((FrameLayout) binding.content).requestLayout();
            }
        }
    }
}
