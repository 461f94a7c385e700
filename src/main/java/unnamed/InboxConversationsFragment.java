/*
 * Shows a list of inbox conversations for one Uri inside an InboxActivity, with a compose FAB, a
 * scroll-to-top button and a bottom navigation bar. onCreateView resolves the Uri from saved state
 * or arguments, sets up the RecyclerView and wires one ProfileScrollListener into both the list
 * and the activity. onDestroyView undoes those registrations. loadConversations starts each load:
 * it shows a loading state, binds a TopicsViewModel keyed by the Uri and observes its source. It
 * is triggered on view creation, content readiness, login and logout events and an OK compose
 * result, while visibility changes register or unregister a menu callback and refresh the FAB.
 */
package unnamed;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.TildesLinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.InboxActivity;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxConversationsFragment extends BaseListFragment
{
    public static final int DEFAULT_FLAG = 0;
    /**
     * Current list Uri; set in onCreateView and by every loadConversations call, and reused by the
     * reload triggers.
     */
    public Uri uri;

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent>
            launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A message was sent from the compose screen: the list is read again.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    loadConversations(uri);
                }
            }
    );

    /**
     * The same instance is added to the bottom navigation in onCreateView and removed in
     * onDestroyView, so removal finds it.
     */
    public final ScrollPositionListener
            layoutChangeListener4 =
            new ScrollPositionListener(3, this);

    /**
     * Registered with MenuHelper only while the fragment is visible to the user; unregistered in
     * onViewCreated and when it is hidden.
     */
    public final MenuCallback lifecycleCallback =
            new MenuCallback(this, 2);

    /**
     * Built fresh for each view in onCreateView and cleared in onDestroyView; onResume and
     * onUserVisibleChanged(false) use it without a null check, so they rely on a created view.
     */
    public ProfileScrollListener scrollListener;


    /**
     * Returns null when no RecyclerView exists yet; the cast assumes the adapter came from
     * createAdapter.
     */
    public final ConversationListAdapter getConversationAdapter() {
        if (getRecyclerViewOrNull() != null) {
            return (ConversationListAdapter)
                    getRecyclerViewOrNull().getAdapter();
        } else {
            return null;
        }
    }

    /** Hides the soft keyboard before a conversation opens (ClickDispatcher 2). */
    public final void hideKeyboard() {
        View focus = requireActivity().getCurrentFocus();
        // With nothing focused there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        return new ConversationListAdapter(this);
    }

    @Override
    public final void onContentReady() {
        loadConversations(uri);
    }

    /**
     * Each new list clears the adapter's seen ids before a scroll to the top is scheduled.
     */
    @Override
    public final void onListUpdated(List list) {
        ConversationListAdapter adapter = getConversationAdapter();
        if (adapter != null) {
            adapter.clearSeenIds();
        }
        scheduleScrollToTop();
    }

    @Override
    public final void onDestroyView() {
        // Unlike the check below, this casts any non-null host to InboxActivity.
        if (getActivity() != null) {
            ((InboxActivity) getActivity()).removeScrollListener(scrollListener);
        }
        if (getActivity() instanceof BottomNavigationHost) {
            ((BottomNavigationHost) getActivity()).getNavigationView()
                    .removeOnLayoutChangeListener(layoutChangeListener4);
        }
        // Dropped so the next onCreateView builds a new listener bound to the new views.
        scrollListener = null;
        super.onDestroyView();
    }

    /**
     * Gives the shared FAB its compose icon and click handler, after calling watchAppBarLayout.
     */
    @Override
    public final void onFabCreated(FloatingActionButton fab) {
        watchAppBarLayout();

        fab.setImageResource(
                R.drawable.baseline_create_24
        );

        fab.setOnClickListener(
                new ClickDispatcher(1, this)
        );
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // Saved state is read first, then the arguments, both under the same key.
        Uri uri = BundleUtils.getParcelable(
                savedInstanceState, "com.drarelia.android.tildes.ARG_URI", null);

        if (uri == null) {
            uri = BundleUtils.getParcelable(
                    getArguments(), "com.drarelia.android.tildes.ARG_URI", null
            );
        }

        if (uri != null) {
            this.uri = uri;
        } else {
            // Without a Uri the method returns a null view before super.onCreateView, so none of
            // the list or listener setup below happens.
            ErrorLogger.log(
                    "No Uri specified in Fragment arguments"
            );
            return null;
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayoutManager manager = new TildesLinearLayoutManager(1);
        getRecyclerView().setLayoutManager(manager);

        // The divider follows the layout manager's orientation.
        getRecyclerView().addItemDecoration(
                new DividerItemDecoration(requireContext(), manager.getOrientation())
        );

        // Lets rows scroll into the bottom padding added for the navigation bar and FAB instead of
        // being clipped.
        getRecyclerView().setClipToPadding(false);

        scrollListener = new ProfileScrollListener(
                (InsetsAwareAppBarLayout)
                        ((InboxActivity)requireActivity()).
                                binding.appBarLayout,
                ((InsetsAwareAppBarLayout)
                        ((InboxActivity)requireActivity()).
                                binding.appBarLayout).
                findViewById(R.id.tab_layout),
                getFab(),
                getScrollToTopContainer(),
                (BottomNavigationView)
                        ((InboxActivity)requireActivity()).
                                binding.bottomNav
        );

        scrollListener.enabled = true;

        // Restores only the bundle that onSaveInstanceState wrote under the same key.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.
                    getBundle("com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE");

            if (bundle != null) {
                scrollListener.restoreState(bundle);
            }
        }


        RecyclerView recyclerView = getRecyclerView();
        ProfileScrollListener scrollListener = this.scrollListener;
        recyclerView.addOnScrollListener(scrollListener);


        // Uses the navigation bar's current height, which is 0 if it has not been laid out yet.
        updateRecyclerPadding(
                ((BottomNavigationView)
                        ((InboxActivity) requireActivity()).
                                binding.bottomNav).getHeight()
        );


        BottomNavigationView bottomNavigation =
                (BottomNavigationView)
                        ((InboxActivity)requireActivity()).
                                binding.bottomNav;
        ScrollPositionListener layoutChangeListener2 =
                layoutChangeListener4;
        bottomNavigation.addOnLayoutChangeListener(layoutChangeListener2);


        // The activity also holds the listener; onDestroyView removes it again.
        InboxActivity activity = (InboxActivity) requireActivity();
        ProfileScrollListener scrollListener2 = this.scrollListener;
        activity.addScrollListener(scrollListener2);

        return view;
    }

    @Override
    public final void showPageToast()
    {

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Reapplies FAB visibility and margins whenever the fragment pauses.
        updateFabVisibility();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the key that onCreateView reads back.
        super.onSaveInstanceState(outState);
        if (scrollListener != null) {
            Bundle savedInstanceState = new Bundle();
            scrollListener.saveState(savedInstanceState);
            outState.
            putBundle("com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE", savedInstanceState);
        }
    }

    @Override
    public final void setRecyclerTopPadding(int padding) {
        View recyclerView2 = getRecyclerView();
        // Never sets the top padding below the current padding minus the top inset: with padding
        // 40, current padding 100 and inset 24 the result is max(40, 76) = 76.
        CryptoUtils.setTopPadding(
                recyclerView2,
            Math.max(
                    padding,
                    recyclerView2.getPaddingTop() -
                            CryptoUtils.getInsets(recyclerView2).top
            )
        );
    }

    @Override
    public final void onLayoutReady() {
        RecyclerView recyclerView = getRecyclerView();
        // ALLOW lets the RecyclerView restore its saved scroll position at once; requireNonNull
        // throws if no adapter is set.
        Objects.requireNonNull(recyclerView.getAdapter()).setStateRestorationPolicy(
                RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        );
    }

    /**
     * Being sticky, a LoginEvent posted before this subscriber registered is still delivered when
     * it registers; both handlers run on the main thread and reload the current Uri.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true)
    public void onLogin(LoginEvent event) {
        loadConversations(uri);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        loadConversations(uri);
    }

    @Override
    public final void onResume() {
        super.onResume();
        RecyclerView recyclerView = getRecyclerView();
        ProfileScrollListener scrollListener = this.scrollListener;
        // A zero-distance scroll makes the listener recompute its state from the current position.
        scrollListener.
        onScrolled(
                recyclerView,
                0,
                0
        );
        updateFabVisibility();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MenuCallback callback = lifecycleCallback;

        // Keeps the menu callback off until onUserVisibleChanged(true) registers it.
        MenuHelper.unregister(this, callback);

        // Loads only on a fresh creation with an empty list; requireNonNull throws if no adapter
        // exists.
        if (savedInstanceState == null) {
            BaseRecyclerAdapter pageLoader = getConversationAdapter();
            Objects.requireNonNull(pageLoader);
            if (pageLoader.differ.getCurrentList().isEmpty()) {
                loadConversations(uri);
            }
        }
    }

    @Override
    public final void onUserVisibleChanged
            (boolean isVisibleToUserOrRemoved)
    {
        super.onUserVisibleChanged(
                isVisibleToUserOrRemoved);

        MenuCallback callback =
                lifecycleCallback;

        // Showing registers the menu callback; hiding unregisters it, refreshes the scroll
        // listener with a zero scroll and updates the FAB.
        if (isVisibleToUserOrRemoved) {
            MenuHelper.register(this, callback);

        } else {
            MenuHelper.unregister
                    (this, callback);

            ProfileScrollListener scrollListener =
                    this.scrollListener;

            RecyclerView recyclerView =
                    getRecyclerView();

            scrollListener.onScrolled
                    (recyclerView, 0, 0);

            updateFabVisibility();
        }
    }

    @Override
    public final void updateScrollButtonMargins()
    {
        // Positions the scroll-to-top button from the bottom navigation's current height.
        updateScrollToTopButton(
                ((BottomNavigationView)
                ((InboxActivity)requireActivity()).
                        binding.bottomNav).getHeight());
    }

    /**
     * getViewLifecycleOwner needs a created view, so this can only run between onCreateView and
     * onDestroyView.
     */
    public final void loadConversations(Uri uri) {
        this.uri = uri;
        // An added fragment shows the refresh indicator when the list is visible and otherwise
        // hides the list with setListShown(false, true); a fragment not yet added uses
        // setListShown(false, false).
        if (isAdded()) {
            if (getRecyclerView().isShown()) {
                setRefreshing(true);
            } else {
                setListShown(false, true);
            }
        } else {
            setListShown(false, false);
        }
        String str = uri.toString();
        // The ViewModel key is the Uri string, so each Uri gets its own TopicsViewModel in this
        // fragment's store.
        TopicsViewModel viewModel = new ViewModelProvider(this).get(str, TopicsViewModel.class);
        viewModel.bindSource(new ConversationsBinder(getContext()), getViewLifecycleOwner());

        viewModel.source.observe
        (
            getViewLifecycleOwner(),
            new ConversationListObserver(this, 2)
        );
    }

    public final void updateFabVisibility() {
        // The FAB shows only when ChipGroupCheckListener.isLoggedIn() is true and is otherwise
        // GONE, taking no space.
        getFab().setVisibility(
                ChipGroupCheckListener.
                isLoggedIn()
                ? View.VISIBLE
                : View.GONE
        );

        int marginEnd = getResources().getDimensionPixelOffset(
                R.dimen.conversations_fab_margin_end);
        int marginBottom = getResources().getDimensionPixelOffset(
                R.dimen.conversations_fab_margin_bottom);
        ViewGroup.LayoutParams getLayoutParams = getFab().getLayoutParams();
        // The cast requires the FAB's parent to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams;
        marginLayoutParams.setMarginEnd(marginEnd);
        marginLayoutParams.bottomMargin = marginBottom;
        getFab().requestLayout();
        watchAppBarLayout();
    }

    public final void updateRecyclerPadding(int bottomNavHeight) {
        RecyclerView insets2 = getRecyclerView();
        // makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so the FAB reports its natural height even
        // before it has been laid out.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        getFab().measure(makeMeasureSpec, makeMeasureSpec);
        // Bottom padding is the nav height plus FAB height plus the FAB bottom margin; for example
        // 56 + 56 + 16 = 128 px.
        int pxFromDp = bottomNavHeight + getFab().getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.conversations_fab_margin_bottom);
        CryptoUtils.setBottomPadding(insets2, pxFromDp);
    }

    public final void updateScrollToTopButton(int bottomNavHeight) {
        // The button's bottom margin is its dimension offset plus the nav height, so the button
        // moves up as the bar grows.
        View findViewById = getScrollToTopContainer().findViewById(R.id.scroll_to_top_button);
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = getResources().getDimensionPixelOffset(R.dimen.scroll_to_top_button_distance_from_bottom_nav_to_align_with_fab) + bottomNavHeight;
        findViewById.requestLayout();
        ViewGroup.LayoutParams layoutParams2 = getScrollToTopContainer().getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
        // Side margins come from the inherited scrollButtonMargins insets.
        Insets scrollButtonMargins = this.scrollButtonMargins;
        marginLayoutParams.leftMargin = scrollButtonMargins.left;
        marginLayoutParams.rightMargin = scrollButtonMargins.right;
        getScrollToTopContainer().requestLayout();
    }
}
