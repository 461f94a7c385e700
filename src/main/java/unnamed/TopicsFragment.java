/*
 * Loads topics for a Uri taken from saved state or arguments. onCreateView builds the list, the
 * sort header and a status helper tied to the activity's app bar, bottom navigation and drawer;
 * onDestroyView removes those links and clears the helper and header. onStart and
 * onUserVisibleChanged use statusHelper without a null check, so they need onCreateView to have
 * set it. Loads go through a TopicsViewModel keyed by the Uri string and are observed with the
 * view lifecycle. Event bus handlers reload on login or logout, update single rows, and apply
 * custom time periods.
 */
package unnamed;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.TildesLinearLayoutManager;

import com.google.android.material.divider.MaterialDividerItemDecoration;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.models.Topic;
import com.drarelia.android.tildes.models.TopicsSort;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a list of topics from the Uri specified in the fragment arguments
 */
public class TopicsFragment extends BaseListFragment implements DrawerAware {
    /**
     * Bundle key for the topics Uri. onCreateView checks the saved state for it before the
     * arguments.
     */
    private static final String ARG_URI = "com.drarelia.android.tildes.ARG_URI";
    /**
     * Key of the nested bundle that holds the status helper's saved state.
     */
    private static final String KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE =
            "com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE";
    /**
     * Key of the nested bundle that holds the header's order, period and is_default values.
     */
    private static final String KEY_SORT_HEADER_SAVED_INSTANCE_STATE =
            "com.drarelia.android.tildes.KEY_SORT_HEADER_SAVED_INSTANCE_STATE";

    /**
     * Registered as a layout change listener on the bottom navigation in onCreateView and removed
     * in onDestroyView.
     */
    public final ScrollPositionListener scrollListener3 = new ScrollPositionListener(5, this);
    /**
     * Added to the recycler view as a scroll listener after the status helper.
     */
    public final ScrollHandler recyclerScrollHandler = new ScrollHandler(2, this);
    /**
     * Registered with MenuHelper only while the fragment is user-visible; onViewCreated
     * unregisters it first.
     */
    public final FragmentMenuListener visibilityListener = new FragmentMenuListener(this, 3);

    /**
     * Replaced by each reloadTopics call, so refreshContent builds on the last loaded Uri and its
     * query parameters.
     */
    public Uri topicsUri;
    /**
     * Null before onCreateView and after onDestroyView. setRecyclerTopPadding, getExtraPadding,
     * onSaveInstanceState and onConfigurationChanged test for that.
     */
    public TopicsSortHeader sortHeader;
    /**
     * Taken from topicsUri only in onCreateView, so a reload with another Uri does not change it.
     * When it is empty, getTitle falls back to the home title.
     */
    public String groupName;

    /**
     * Read by refreshContent, which may also fill its order and period from preferences.
     */
    public final TopicsSort sort = new TopicsSort();

    /**
     * The Uri goes into the arguments under ARG_URI, where onCreateView looks for it.
     */
    public static TopicsFragment newInstance(Uri uri) {
        TopicsFragment fragment = new TopicsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null and builds nothing when neither bundle holds a Uri. Otherwise it returns the
     * superclass container with the sort header attached.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A Uri in the saved state takes precedence over the one in the arguments.
        Uri uri = BundleUtils.getParcelable(savedInstanceState, ARG_URI, null);
        if (uri == null) {
            uri = BundleUtils.getParcelable(getArguments(), ARG_URI, null);
        }
        if (uri != null) {
            topicsUri = uri;
        } else {
            ErrorLogger.log("No Uri specified in Fragment arguments");
            return null;
        }

        groupName = UriUtils.getGroupName(topicsUri);

        // The header is inflated into this container, so the superclass view must be a ViewGroup.
        ViewGroup listContainer = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        sortHeader = new TopicsSortHeader(this, inflater, listContainer);
        // Drawn first with the initial selection, and drawn again below if a saved selection is
        // restored.
        sortHeader.refreshHeader();

        RecyclerView recyclerView = getRecyclerView();

        // 1 = vertical orientation
        recyclerView.setLayoutManager(new TildesLinearLayoutManager(1));

        MaterialDividerItemDecoration divider = new MaterialDividerItemDecoration(requireContext(), 1);

        divider.setDividerColor(requireContext().getColor(R.color.topics_divider));

        recyclerView.addItemDecoration(divider);
        // Rows can then draw into the top and bottom padding, which is sized to the app bar,
        // header and bottom navigation, instead of being clipped at its edge.
        recyclerView.setClipToPadding(false);

        // Each cast to MainActivity throws a ClassCastException under any other host activity.
        statusHelper = new ScrollStatusHelper(
                (InsetsAwareAppBarLayout) ((MainActivity) requireActivity()).binding.appBarLayout,
                null, // Toolbar
                getFab(),
                getScrollToTopContainer(),
                (BottomNavigationView) ((MainActivity) requireActivity()).binding.bottomNavigation);
        // The weak reference does not keep the drawer layout reachable through the helper.
        statusHelper.drawerReference = new WeakReference<>((DrawerLayout) ((MainActivity) requireActivity()).binding.drawerLayout);

        // Each nested bundle is restored only when present.
        if (savedInstanceState != null) {
            Bundle scrollListenerSavedInstanceState = savedInstanceState.getBundle(KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE);
            if (scrollListenerSavedInstanceState != null) {
                statusHelper.restoreState(scrollListenerSavedInstanceState);
            }
            Bundle sortHeaderSavedInstanceState = savedInstanceState.getBundle(KEY_SORT_HEADER_SAVED_INSTANCE_STATE);
            if (sortHeaderSavedInstanceState != null) {
                TopicsSort headerSort = sortHeader.sortSelection;
                headerSort.order = sortHeaderSavedInstanceState.getString("order");
                headerSort.period = sortHeaderSavedInstanceState.getString("period");
                // A missing flag counts as the default sort.
                headerSort.isDefault = sortHeaderSavedInstanceState.getBoolean("is_default", true);
                sortHeader.refreshHeader();
            }
        }

        // The status helper is added first, so it receives each scroll event before the second
        // handler.
        recyclerView.addOnScrollListener(statusHelper);
        recyclerView.addOnScrollListener(recyclerScrollHandler);

        // The bottom padding matches the navigation bar's height, without the FAB extra. The
        // height reads 0 if the bar has not been laid out yet.
        setScrollPadding((((BottomNavigationView) ((MainActivity) requireActivity()).binding.bottomNavigation).getHeight()), false);

        ((BottomNavigationView) ((MainActivity) requireActivity()).binding.bottomNavigation).addOnLayoutChangeListener(scrollListener3);

        ((MainActivity) requireActivity()).addScrollListener(statusHelper);
        ((MainActivity) requireActivity()).navCallbackThree.setEnabled(
                sortHeader.binding.sortOptions.getVisibility() == View.VISIBLE
                        || sortHeader.binding.filterDetail.getVisibility() == View.VISIBLE);
        return listContainer;
    }

    /**
     * Marks the comments visited, and the link too when the URL is relative, then opens the
     * comments with external opening disabled.
     */
    @Override
    public final void openTopicDetails(Topic topic) {
        topic.visitedComments = true;
        if (topic.isRelativeUrl())
            topic.visitedLink = true;
        ((MainActivity) requireActivity()).openComments(topic.getCommentsUri(), topic.title, false);
    }

    /**
     * Does the same marking as openTopicDetails and passes allowExternal through.
     */
    @Override
    public final void openTopic(Topic topic, boolean allowExternal) {
        topic.visitedComments = true;
        if (topic.isRelativeUrl())
            topic.visitedLink = true;
        ((MainActivity) requireActivity()).openComments(topic.getCommentsUri(), topic.title, allowExternal);
    }

    @Override
    public final void onDestroyView() {
        // The activity-side listeners are removed only while an activity is attached. Null checks
        // elsewhere rely on the header being cleared at the end.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).removeScrollListener(statusHelper);
            ((BottomNavigationView) ((MainActivity) getActivity()).binding.bottomNavigation).removeOnLayoutChangeListener(scrollListener3);
        }
        statusHelper = null;
        // The animator is detached from the recycler view before the superclass tears the view
        // down.
        getRecyclerView().setItemAnimator(null);
        itemAnimator = null;
        super.onDestroyView();
        sortHeader = null;
    }

    @Override
    public final void onUserVisibleChanged(boolean visible) {
        super.onUserVisibleChanged(visible);

        // While shown, visibilityListener (the topics menu) is registered. Once out of view it is
        // unregistered, and the bars and the FAB are put back, so the next screen starts with them.
        if (visible) {
            MenuHelper.register(this, visibilityListener);
        } else {
            MenuHelper.unregister(this, visibilityListener);
            statusHelper.onScrolled(getRecyclerView(), 0, 0);
            updateFabVisibility();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A group picker shown as a child under the tag "groups" is given the current group on
        // each resume.
        GroupsFragment pickGroupFragment = (GroupsFragment) getChildFragmentManager().findFragmentByTag("groups");
        if (pickGroupFragment != null) {
            pickGroupFragment.setSelectedGroup(groupName);
        }
        updateFabVisibility();
    }

    /**
     * Each nested bundle is written only while its owner exists. The keys order, period and
     * is_default must match the ones onCreateView reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (statusHelper != null) {
            Bundle scrollListenerSavedInstanceState = new Bundle();
            statusHelper.saveState(scrollListenerSavedInstanceState);
            outState.putBundle(KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE, scrollListenerSavedInstanceState);
        }
        if (sortHeader != null) {
            Bundle sortHeaderSavedInstanceState = new Bundle();
            TopicsSort headerSort = sortHeader.sortSelection;
            sortHeaderSavedInstanceState.putString("order", headerSort.order);
            sortHeaderSavedInstanceState.putString("period", headerSort.period);
            sortHeaderSavedInstanceState.putBoolean("is_default", headerSort.isDefault);
            outState.putBundle(KEY_SORT_HEADER_SAVED_INSTANCE_STATE, sortHeaderSavedInstanceState);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        statusHelper.onScrolled(getRecyclerView(), 0, 0);
        // requireActivity throws when the fragment is not attached. So the top padding and the
        // refresh offset follow the app bar height only while the fragment is added.
        if (isAdded()) {
            int height = ((InsetsAwareAppBarLayout) ((MainActivity) requireActivity()).binding.appBarLayout).getHeight();
            setRecyclerTopPadding(height);
            updateSwipeRefreshOffset(height);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the menu listener unregistered; onUserVisibleChanged registers it once the
        // fragment becomes visible.
        MenuHelper.unregister(this, visibilityListener);

        // Loads only on a first creation whose adapter list is still empty. With saved state, no
        // load starts here.
        if (savedInstanceState == null && getSortAdapter().differ.getCurrentList().isEmpty()) {
            reloadTopics(topicsUri);
        }
    }

    /**
     * Places the scroll-to-top button relative to the bottom navigation height.
     */
    @Override
    public final void updateScrollButtonMargins() {
        setScrollToTopMargin(((BottomNavigationView) ((MainActivity) requireActivity()).binding.bottomNavigation).getHeight());
    }

    /**
     * Without a header, the superclass padding applies. With a header, its offset is added; for
     * example, 168 px of app bar and a 96 px offset give 264 px. The header's margin is then
     * matched to the recycler view.
     */
    @Override
    public final void setRecyclerTopPadding(int paddingTop) {
        if (sortHeader == null) {
            super.setRecyclerTopPadding(paddingTop);
        } else {
            RecyclerView recyclerView = getRecyclerView();
            // leave room for the sort header above the list
            CryptoUtils.setTopPadding(recyclerView, paddingTop + sortHeader.headerOffset);
            sortHeader.updateTopMargin(recyclerView);
        }
    }

    /**
     * A search Uri gets the search title even when a group name was found. A non-empty group name
     * is shown with a prefix.
     */
    @Override
    public final String getTitle() {
        if (UriUtils.isSearchUri(topicsUri)) {
            return getString(R.string.search_results);
        }
        if (!TextUtils.isEmpty(groupName)) {
            return getString(R.string.group_name_prefixed, groupName);
        }
        return getString(R.string.tildes_home);
    }

    @Override
    public final CharSequence getSubtitle() {
        return null;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        return new TopicListAdapter(this);
    }

    /**
     * The height of the header's root view, or 0 once the header is cleared.
     */
    @Override
    public final int getExtraPadding() {
        return sortHeader != null ? sortHeader.binding.root.getHeight() : 0;
    }

    @Override
    public final RecyclerView.ItemAnimator createItemAnimator() {
        return new StatusHelper();
    }

    @Override
    public final void refreshContent() {
        TopicsSort sort = this.sort;
        Uri uri;
        // Both branches drop the "after" parameter and differ only in the preference fallback.
        if (!TextUtils.isEmpty(sort.order) || !TextUtils.isEmpty(sort.period)) {
            uri = UriUtils.removeParam(topicsUri, "after");
        } else {
            uri = UriUtils.removeParam(topicsUri, "after");
            // With no sort set and no login, preferences fill both fields. Because this writes
            // into the sort, later refreshes skip the fallback once either field holds a non-empty
            // value.
            if (!Session.isLoggedIn()) {
                sort.order = Session.getPreferences().getString("topics_sort_order", null);
                sort.period = Session.getPreferences().getString("topics_sort_period", null);
            }
        }
        String order = sort.order;
        if (!TextUtils.isEmpty(order)) {
            // The old parameter is removed before the new one is appended, so the new value
            // replaces it; for example, ?order=new with order "votes" becomes ?order=votes.
            uri = UriUtils.removeParam(uri, "order").buildUpon().appendQueryParameter("order", order).build();
        }
        String period = sort.period;
        if (!TextUtils.isEmpty(period)) {
            uri = UriUtils.removeParam(uri, "period").buildUpon().appendQueryParameter("period", period).build();
        }
        reloadTopics(uri);
    }

    /** The header follows the list only on the main screen, whose app bar it reads. */
    public final boolean isMainScreen() {
        return getActivity() instanceof MainActivity;
    }

    /**
     * Null when there is no recycler view. The cast assumes the adapter that createAdapter made.
     */
    public final TopicListAdapter getSortAdapter() {
        return getRecyclerViewOrNull() != null ? (TopicListAdapter) getRecyclerViewOrNull().getAdapter() : null;
    }

    /**
     * Unlike reloadTopics, this neither changes topicsUri nor shows a loading indicator, and it
     * builds its result handler with 1 instead of 0.
     */
    public final void loadTopicsPage(Uri uri) {
        ViewModelProvider provider = new ViewModelProvider(this);
        // The ViewModel key is the Uri string. The same Uri returns the existing instance from
        // this fragment's store, and each different Uri gets its own.
        TopicsViewModel viewModel = provider.get(uri.toString(), TopicsViewModel.class);
        viewModel.bindSource(new ContentLoaderHost(uri, requireContext(), 3), getViewLifecycleOwner());
        // getViewLifecycleOwner throws when there is no view, so this must run while the view
        // exists.
        viewModel.source.observe(getViewLifecycleOwner(), new TopicsResultHandler(this, 1));
    }

    public final void reloadTopics(Uri uri) {
        // Set first, so refreshContent and the login and logout handlers later reuse this Uri.
        topicsUri = uri;
        // A resumed fragment with its list shown shows the refresh indicator. A resumed fragment
        // with a hidden list calls setListShown(false, true); a fragment that is not resumed calls
        // setListShown(false, false).
        if (isResumed()) {
            if (getRecyclerView().isShown()) {
                setRefreshing(true);
            } else {
                setListShown(false, true);
            }
        } else {
            setListShown(false, false);
        }
        ViewModelProvider provider = new ViewModelProvider(this);
        TopicsViewModel viewModel = provider.get(topicsUri.toString(), TopicsViewModel.class);
        viewModel.bindSource(new ContentLoaderHost(topicsUri, requireContext(), 3), getViewLifecycleOwner());
        viewModel.source.observe(getViewLifecycleOwner(), new TopicsResultHandler(this, 0));
    }

    /**
     * The FAB is visible only for a logged-in session. Its end margin comes from one of two
     * dimensions chosen by the smallest-width check, and requestLayout applies it.
     */
    public final void updateFabVisibility() {
        getFab().setVisibility(Session.isLoggedIn() ? View.VISIBLE : View.GONE);

        int marginEnd;
        if (DeviceUtils.isSmallestWidth(getFab())) {
            marginEnd = getResources().getDimensionPixelOffset(R.dimen.topics_fab_margin_end_smallest);
        } else {
            marginEnd = getResources().getDimensionPixelOffset(R.dimen.topics_fab_margin_end);
        }
        ((ViewGroup.MarginLayoutParams) getFab().getLayoutParams()).setMarginEnd(marginEnd);
        getFab().requestLayout();

        watchAppBarLayout();
    }

    /**
     * Without the FAB extra, the padding is just bottomPadding. With it, the FAB is measured
     * unconstrained so its height is known before layout; for example, 140 px plus a 140 px FAB
     * plus a 40 px margin gives 320 px.
     */
    public final void setScrollPadding(int bottomPadding, boolean fabExtraPadding) {
        RecyclerView recyclerView = getRecyclerView();
        if (!fabExtraPadding) {
            CryptoUtils.setBottomPadding(recyclerView, bottomPadding);
        } else {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            getFab().measure(widthSpec, widthSpec);

            CryptoUtils.setBottomPadding(recyclerView, bottomPadding + getFab().getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.topics_fab_margin_bottom));
        }
    }

    /**
     * The button's bottom margin is a fixed dimension plus the given margin, and the container's
     * side margins are copied from scrollButtonMargins. Each changed view requests layout so its
     * new LayoutParams take effect.
     */
    public final void setScrollToTopMargin(int margin) {
        View scrollToTopButton = getScrollToTopContainer().findViewById(R.id.scroll_to_top_button);
        ((ViewGroup.MarginLayoutParams) scrollToTopButton.getLayoutParams()).bottomMargin = getResources().getDimensionPixelOffset(R.dimen.scroll_to_top_button_distance_from_bottom_nav_to_align_with_fab) + margin;
        scrollToTopButton.requestLayout();
        ViewGroup.MarginLayoutParams scrollViewLayoutParams = (ViewGroup.MarginLayoutParams) getScrollToTopContainer().getLayoutParams();
        scrollViewLayoutParams.leftMargin = scrollButtonMargins.left;
        scrollViewLayoutParams.rightMargin = scrollButtonMargins.right;
        getScrollToTopContainer().requestLayout();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (sortHeader != null)
            sortHeader.refreshHeader();
    }

    @Override
    public final void onFabCreated(FloatingActionButton fab) {
        watchAppBarLayout();
        fab.setOnClickListener(new ClickDispatcher(13, this));
    }

    public final void scrollToTop() {
        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Throws a NullPointerException, before any scrolling, when no adapter is set.
        Objects.requireNonNull(adapter);
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Sticky delivery means a login event posted before registration still reloads the current Uri
     * when the fragment subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLogin(LoginEvent loginEvent) {
        reloadTopics(topicsUri);
    }

    /**
     * Also sticky, so an earlier logout triggers a reload on subscription in the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLogout(LogoutEvent logoutEvent) {
        reloadTopics(topicsUri);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicLoadSuccess(TopicLoadedEvent event) {
        String topicId = event.topicId;
        final BaseRecyclerAdapter adapter = getAdapter2();
        if (adapter == null) return;
        // Gives the matching topic and its adapter position, or null when the id is not in the
        // list. Any missing part ends the handler.
        Pair result = adapter.findItemOfType(topicId, Topic.class);
        if (result == null) return;
        final Object item = result.getFirst();
        final Object topicPosition = result.getSecond();
        if (item == null || topicPosition == null) return;
        Topic topic = (Topic) item;
        // The new-comments count is cleared and the row rebound only when there were new comments.
        if (topic.getNewCommentCount() > 0L) {
            topic.clearNewCommentCount();
            // Rebinds only this row, passing the topic as the payload.
            adapter.notifyItemChanged((Integer) topicPosition, item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicLinkVisited(TopicOpenedEvent event) {
        String topicId = event.topicId;
        final BaseRecyclerAdapter adapter = getAdapter2();
        if (adapter == null) return;
        Pair result = adapter.findItemOfType(topicId, Topic.class);
        if (result == null) return;
        final Object item = result.getFirst();
        final Object topicPosition = result.getSecond();
        boolean shouldUpdate = false;
        if (item == null || topicPosition == null) return;
        Topic topic = (Topic) item;
        if (!topic.isCommentsVisited()) {
            topic.markCommentsVisited();
            shouldUpdate = true;
        }
        // The link counts as visited only for relative URLs, as in openTopic.
        if (!topic.isLinkVisited() && topic.isRelativeUrl()) {
            topic.markLinkVisited();
            shouldUpdate = true;
        }
        // One notify covers either change or both.
        if (shouldUpdate) {
            adapter.notifyItemChanged((Integer) topicPosition, item);
        }
    }

    /**
     * Ignored when there is no header. The days and hours become a period string that the header
     * highlights and applies: 0 and 0 give "all", 0 and 5 give "5h", 1 and 0 give "24h", 3 and 0
     * give "3d", and 2 and 5 give "53h".
     */
    @Subscribe
    public void onTopicsSortCustomTimePeriod(CustomTimePeriodEvent event) {
        TopicsSortHeader header = sortHeader;
        if (header != null) {
            int days = event.days;
            int hours = event.hours;
            String period;
            if (days == 0 && hours == 0) {
                period = "all";
            } else if (days == 0) {
                period = hours + "h";
            } else if (hours == 0 && days == 1) {
                period = "24h";
            } else if (hours == 0) {
                period = days + "d";
            } else {
                // Mixed values are written in hours, as days times 24 plus hours.
                period = days * 24 + hours + "h";
            }
            header.updatePeriodHighlight(period);
            header.applySort(period);
        }
    }
}
