/*
 * Shows one topic and its comment tree as a list, and keeps that list in step with events from the
 * rest of the app. A topic URI goes to loadTopic, which runs a loader view model and observes its
 * LiveData. Loaded rows reach submitItems, which shows the list, runs the jump-to-comment logic in
 * onListUpdated and announces how many comments a refresh added. The view-lifetime parts, such as
 * the actions bar added to the activity's app bar, the scroll helpers and the find bar, are built
 * in onCreateView and showFindBar and are taken apart in onDestroyView and onHiddenChanged.
 * Event-bus handlers on the main thread edit the loaded TopicOp or Comment objects in place and
 * then refresh the matching rows or resubmit the list.
 */
package unnamed;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.TildesLinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.comments.find.FindCommentBar;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.StyledTextData;
import com.drarelia.android.tildes.models.TopicOp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicCommentsFragment extends BaseListFragment implements DrawerAware {
  /**
   * Assigned 0 in the static block and not read anywhere in this class.
   */
  public static final int NO_FLAGS;
  public Uri topicUri;
  public String groupName;
  public String topicId;
  /**
   * When true, the new-comments snackbar and the linked-comment-not-found snackbar are both
   * skipped.
   */
  public boolean suppressNewCommentsAlert;
  /**
   * Set once a linked comment has been scrolled to, so later list updates don't scroll to it
   * again.
   */
  public boolean jumpedToComment;
  /**
   * Saved and restored with the instance state; shouldAutoVote treats a true value as reason
   * enough to auto-vote.
   */
  public boolean scrolledToBottom;
  public boolean autoVoteAttempted;
  public Menu menu;
  public ActionsBarBinding commentActions;
  public ToolbarScrollListener toolbarScrollListener;
  /**
   * Cleared in onDestroyView; this class never sets it to true.
   */
  public boolean awaitingRefresh;
  public FindBarViews findBarBinding;
  public FindCommentController findCommentController;
  public BackPressedCallback backPressedCallback;
  /**
   * Starts true and is cleared by the first onListUpdated call that reaches its end or an early
   * return, so the automatic scroll runs at most once per instance.
   */
  public boolean needsJumpToComment = true;
  /**
   * Holds the tree comment count taken just before a refresh; -1 means no refresh is waiting to be
   * announced by showPageToast.
   */
  public int pendingNewCommentCount = -1;
  /**
   * Kept in final fields so onDestroyView can remove the same listener instances that onCreateView
   * and onViewCreated added.
   */
  public final BottomNavLayoutListener bottomNavLayoutListener = new BottomNavLayoutListener(1, this);
  public final ScrollEdgeListener recyclerLayoutListener = new ScrollEdgeListener(this);
  public final FragmentMenuListener eventBusSubscriber = new FragmentMenuListener(this, 1);

  static {
    NO_FLAGS = 0;
  }

  /**
   * Starts loading topicuri and picks a loading indicator to fit the screen state: a refresh
   * spinner over a list that is already showing, an animated hide of the list while resumed, or a
   * hide with no animation before resume.
   */
  public final void loadTopic(Uri topicuri) {
    this.topicUri = topicuri;
    if (this.isResumed()) {
      if (this.getRecyclerView().isShown()) {
        setRefreshing(true);
      } else {
        setListShown(false, true);
      }
    } else {
      setListShown(false, false);
    }

    // A load counts as initial unless refreshContent has recorded a positive comment count first.
    // For example, refreshing with 40 comments loaded sets the count to 40 and passes false here.
    boolean initialload = (this.pendingNewCommentCount > 0) ? false : true;

    // The loader view model is keyed by the topic URI, so each URI gets its own loader and
    // LiveData.
    PageLoaderViewModel stateholder = new ViewModelProvider(this).get(this.topicUri.toString(), PageLoaderViewModel.class);

    // Both the load and the observer are bound to the view lifecycle owner, so results are not
    // delivered after the view is destroyed.
    stateholder.load(new PageLoadRequest(this.topicUri, initialload, this.getContext()), this.getViewLifecycleOwner());
    stateholder.liveData.observe(this.getViewLifecycleOwner(), new TopicPageObserver(this, 0));
  }

  @Override
  public final void showPageToast() {
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null && this.pendingNewCommentCount >= 0 && !this.suppressNewCommentsAlert) {
      // For example, 40 comments before the refresh and 43 now gives newcomp = 3 and a plural "3
      // new" message. A zero or negative difference shows nothing.
      int newcomp = adapter.treeCommentItems.size() - this.pendingNewCommentCount;
      if (newcomp > 0) {
        String message = this.getResources().getQuantityString(R.plurals.loaded_n_new_comments_snackbar, newcomp, newcomp);
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(this.requireView(), message, 0);
        // The snackbar is anchored above the bottom navigation when the host activity provides
        // one; otherwise it has no anchor.
        snackbar.setAnchorView(!(this.getActivity() instanceof BottomNavigationHost) ? null : ((BottomNavigationHost) requireActivity()).getNavigationView());
        FragmentActivity activity = this.getActivity();
        if (activity instanceof ThemedActivity) {
          ThemedActivity host = (ThemedActivity) activity;
          // The themed host is told about the snackbar, and the callback pair passes the shown and
          // dismissed events on to it.
          host.currentSnackbar = snackbar;
          SnackbarShownHandler action = new SnackbarShownHandler(host, 1);
          SnackbarDismissedHandler listener = new SnackbarDismissedHandler(host, 1);
          snackbar.addCallback(new SnackbarEventsCallback(action, listener));
          snackbar.show();
        } else {
          snackbar.show();
        }
      }

      // Reset only on the path where the count was checked, so each refresh is announced at most
      // once. A null adapter or a suppressed alert leaves the stored count for a later call.
      this.pendingNewCommentCount = -1;
    }
  }

  @Override
  public final void onLayoutReady() {
    RecyclerView recycle = this.getRecyclerView();
    RecyclerView.Adapter adapter = recycle.getAdapter();
    Objects.requireNonNull(adapter);
    adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
  }

  @Override
  public final void logPageViews(List items) {
    super.logPageViews(items);
    ArrayList list = (ArrayList) items;
    if (!list.isEmpty()) {
      if (list.get(0) instanceof TopicOp) {
        TopicOp topicop = (TopicOp) list.get(0);
        list.add(1, new CommentSectionHeader(topicop));
        list.add(2, new CommentLabelsHeader(topicop));
      }
      list.add(new InfiniteScrollFooterModel());
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout noActions = null;
    // The saved-state URI is checked before the argument URI, so a restored fragment keeps
    // whatever topicUri it last held.
    Uri passeduri = BundleUtils.getParcelable(savedInstanceState, "com.drarelia.android.tildes.ARG_URI", null);

    if (passeduri == null) {
      passeduri = BundleUtils.getParcelable(this.getArguments(), "com.drarelia.android.tildes.ARG_URI", null);
    }

    if (passeduri == null) {
      // With no URI the fragment has no view at all.
      ErrorLog.report("No Uri specified in Fragment arguments");
      return null;
    }

    this.topicUri = passeduri;
    this.groupName = UriUtils.getGroupName(passeduri);
    String topicSegment;

    // The topic id is the second path segment, used only when the URI has a group name, the
    // segment is not in RESERVED_SEGMENTS and it fully matches ID_PATTERN. In every other case
    // topicId stays null, and the event handlers that compare ids then match only events that also
    // carry a null id.
    if (!TextUtils.isEmpty(UriUtils.getGroupName(passeduri))) {
      List<String> pathsegs = passeduri.getPathSegments();
      if (pathsegs != null && pathsegs.size() >= 2) {
        topicSegment = pathsegs.get(1);
        if (UriUtils.RESERVED_SEGMENTS.contains(topicSegment) || !UriUtils.ID_PATTERN.matcher(topicSegment).matches()) {
          topicSegment = null;
        }
      } else {
        topicSegment = null;
      }
    } else {
      topicSegment = null;
    }
    this.topicId = topicSegment;
    View outinflater = super.onCreateView(inflater, container, savedInstanceState);
    // Replaces the layout manager the base class set up; getLinearLayoutManager and the scrolls in
    // onListUpdated rely on it being a LinearLayoutManager.
    this.getRecyclerView().setLayoutManager(new TildesLinearLayoutManager(1));
    // With clipping off, rows still draw inside the padding that setBottomPadding adds below.
    this.getRecyclerView().setClipToPadding(false);
    // The actions bar is inflated with the app bar as its layout parent, so it gets app-bar layout
    // params, but it is not attached yet.
    View commentcontainer = inflater.inflate(R.layout.topic_comment_actions, (InsetsAwareAppBarLayout) ((MainActivity) this.requireActivity()).binding.appBarLayout, false);
    this.commentActions = ActionsBarBinding.bind(commentcontainer);
    View actionsRoot = (LinearLayout) this.commentActions.root;
    // A negative Z translation of one density unit (1dp) draws the bar beneath its app-bar
    // siblings.
    actionsRoot.setTranslationZ(-this.getResources().getDisplayMetrics().density);
    int actionhit = this.getResources().getDimensionPixelSize(R.dimen.comment_actions_toolbar_height);
    ViewGroup.MarginLayoutParams actionsParams = (ViewGroup.MarginLayoutParams) actionsRoot.getLayoutParams();
    // A negative top margin equal to the bar's own height moves it up by its full height inside
    // the app bar.
    actionsParams.topMargin = -actionhit;
    actionsRoot.setLayoutParams(actionsParams);
    ((Button) commentActions.firstButton).setOnClickListener(new CommentActionClick(this, 0));
    ((Button) commentActions.secondButton).setOnClickListener(new CommentActionClick(this, 1));
    ((ImageButton) commentActions.imageButton).setOnClickListener(new CommentActionClick(this, 2));
    // Created before the listener registrations below, which add this same instance to the
    // RecyclerView.
    this.toolbarScrollListener = new ToolbarScrollListener(0, this);
    // Attaches the actions bar to the app bar only when it has no parent, so a second attach can't
    // throw. removeCommentActionsFromAppBar is the matching detach.
    if (!this.isVisible()) {
      ActionsBarBinding actions = this.commentActions;
      if (actions != null) {
        View actionsView = (LinearLayout) actions.root;
        if (actionsView.getParent() == null) {
          ((InsetsAwareAppBarLayout) ((MainActivity) this.requireActivity()).binding.appBarLayout).addView(actionsView);
        }
      }
    }

    ActionsBarBinding actions = this.commentActions;
    // The helper is handed the app bar, the actions bar (or null when none exists), the list
    // container and the activity's bottom navigation.
    ScrollStatusHelper helper = new ScrollStatusHelper((InsetsAwareAppBarLayout) ((MainActivity) this.requireActivity()).binding.appBarLayout, (actions != null) ? (LinearLayout) actions.root : noActions, null, this.getListContainer(), (BottomNavigationView) ((MainActivity) this.requireActivity()).binding.bottomNavigation);
    this.statusHelper = helper;
    DrawerLayout drawer = (DrawerLayout) ((MainActivity) this.requireActivity()).binding.drawerLayout;
    // Held weakly, so the helper doesn't keep the activity's drawer alive.
    helper.drawerReference = new WeakReference<>(drawer);
    ScrollStatusHelper statusHelper = this.statusHelper;
    statusHelper.enabled = true;

    statusHelper.tracker = new ScrollTracker();
    statusHelper.callback = new ScrollCallback(this);

    // Restores the flags and helper state written by onSaveInstanceState, under the same keys,
    // before the helper is attached as a scroll listener.
    if (savedInstanceState != null) {
      this.scrolledToBottom = savedInstanceState.getBoolean("com.drarelia.android.tildes.KEY_SCROLLED_TO_BOTTOM");
      this.autoVoteAttempted = savedInstanceState.getBoolean("com.drarelia.android.tildes.KEY_AUTO_VOTE_ATTEMPTED");
      Bundle scrollListenerState = savedInstanceState.getBundle("com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE");
      if (scrollListenerState != null) {
        this.statusHelper.restoreState(scrollListenerState);
      }
    }

    this.getRecyclerView().addOnScrollListener(this.statusHelper);
    this.getRecyclerView().addOnScrollListener(this.toolbarScrollListener);
    this.getRecyclerView().addOnLayoutChangeListener(this.recyclerLayoutListener);
    int navHeight = ((BottomNavigationView) ((MainActivity) this.requireActivity()).binding.bottomNavigation).getHeight();
    // The list's bottom padding starts at the current navigation height; bottomNavLayoutListener
    // is registered next for later layout changes of that view.
    CryptoUtils.setBottomPadding(this.getRecyclerView(), navHeight);
    ((BottomNavigationView) ((MainActivity) this.requireActivity()).binding.bottomNavigation).addOnLayoutChangeListener(this.bottomNavLayoutListener);
    ((MainActivity) this.requireActivity()).addScrollListener(this.statusHelper);
    return outinflater;
  }

  @Override
  public final void onListUpdated(List items) {
    if ((MainActivity) this.getActivity() != null) {
      MainActivity activity = (MainActivity) this.requireActivity();
      // Removing before posting leaves at most one pending run of the runnable, however many
      // updates arrive in a row.
      activity.handler.removeCallbacks(activity.fragmentSetupRunnable);
      activity.handler.post(activity.fragmentSetupRunnable);
    }

    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null) {
      adapter.clearSeenIds();
    }

    this.updatePageState();
    if (!this.jumpedToComment && adapter != null) {
      Uri topicuri = this.topicUri;
      Pattern idPattern = UriUtils.ID_PATTERN;
      String fragment = topicuri.getFragment();
      // Only a URI fragment that starts with "comment-" counts as a comment link.
      boolean isCommentLink = fragment != null && fragment.startsWith("comment-");
      Pair highlighted = null;
      String posid;
      if (isCommentLink) {
        Objects.requireNonNull(fragment);
        // 8 is the length of "comment-", so a fragment of "comment-xyz" gives posid "xyz".
        posid = fragment.substring(8);
      } else {
        posid = null;
      }

      if (!TextUtils.isEmpty(posid) && this.getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
        // the first three rows are the topic and its headers
        for (int i = 3; i < adapter.getItemCount(); i++) {
          // Looks for the first row whose comment has highlighted set. The id taken from the
          // fragment is only checked for being non-empty here.
          Comment temp = adapter.getCommentOrNull(i);
          if (temp != null && temp.highlighted) {
            highlighted = new Pair(temp, i);
            break;
          }
        }

        if (highlighted != null) {
          ((LinearLayoutManager) this.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset((Integer) highlighted.getSecond(), this.getResources().getDimensionPixelOffset(R.dimen.jump_to_comment_offset));
          this.jumpedToComment = true;
          this.needsJumpToComment = false;
          return;
        }

        if (!this.suppressNewCommentsAlert) {
          this.showSnackbar(R.string.linked_comment_not_found, 0);
        }

        // A link that names no findable comment still ends the automatic jump for this instance.
        this.needsJumpToComment = false;
        return;
      }
    }

    if (this.needsJumpToComment) {
      BaseBundle arguments = this.getArguments();
      // If the arguments don't ask for a jump to comments, the list is scanned for a Comment with
      // isNew set. A null list or no new comment ends the jump with no scroll.
      if (arguments == null ? true : !arguments.getBoolean("com.drarelia.android.tildes.ARG_JUMP_TO_COMMENTS", false)) {
        if (items == null) {
          this.needsJumpToComment = false;
          return;
        }

        Iterator iterator = items.iterator();
        Identifiable item;
        do {
          if (!iterator.hasNext()) {
            this.needsJumpToComment = false;
            return;
          }
          item = (Identifiable) iterator.next();
        } while (!(item instanceof Comment) || !((Comment) item).isNew);
      }

      if (this.getRecyclerViewOrNull() != null && this.getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
        ((LinearLayoutManager) this.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(1, this.getResources().getDimensionPixelOffset(R.dimen.jump_to_comment_offset));
      }
    }

    this.needsJumpToComment = false;
  }

  @Override
  public final void onDestroyView() {
    MenuHelper.unregister(this, this.eventBusSubscriber);
    if ((MainActivity) this.getActivity() != null) {
      ((MainActivity) this.getActivity()).removeScrollListener(this.statusHelper);
      ((BottomNavigationView) ((MainActivity) this.getActivity()).binding.bottomNavigation).removeOnLayoutChangeListener(this.bottomNavLayoutListener);
    }

    if (this.toolbarScrollListener != null && this.getRecyclerViewOrNull() != null) {
      RecyclerView recyclerView = this.getRecyclerViewOrNull();
      ToolbarScrollListener listener = this.toolbarScrollListener;
      recyclerView.removeOnScrollListener(listener);
    }

    if (this.getRecyclerViewOrNull() != null) {
      this.getRecyclerViewOrNull().removeOnLayoutChangeListener(this.recyclerLayoutListener);
    }

    this.removeCommentActionsFromAppBar();
    this.commentActions = null;
    this.toolbarScrollListener = null;
    this.awaitingRefresh = false;
    FindCommentController m = this.findCommentController;
    if (m != null) {
      Handler f = m.mainHandler;
      FindBarViews a = m.views;
      // The pending flag is set only where showFindBar attaches these listeners and the adapter
      // observer, so they are detached only if they were attached, and the flag is cleared to
      // match.
      if (m.pending) {
        m.pending = false;
        ((EditText) a.input).removeTextChangedListener(m.hideTask);
        ((EditText) a.input).setOnEditorActionListener(null);
        ((ImageButton) a.previousButton).setOnClickListener(null);
        ((ImageButton) a.nextButton).setOnClickListener(null);
        ((ImageButton) a.closeButton).setOnClickListener(null);
        RecyclerView.Adapter b = m.commentAdapter;
        FindAdapterObserver observer = m.closeTask;
        b.unregisterAdapterDataObserver(observer);
        f.removeCallbacks(m.refreshTask);
        f.removeCallbacks(m.scrollTask);
      }

      this.findCommentController = null;
    }

    FindBarViews barViews = this.findBarBinding;
    if (barViews != null) {
      FindCommentBar bar = (FindCommentBar) barViews.findBar;
      // The bar is removed from its coordinator parent only if showFindBar added it, after any
      // running slide animation is cancelled.
      if (bar.hasQueuedAction) {
        bar.hasQueuedAction = false;
        ViewPropertyAnimator animator = bar.slideAnimator;
        if (animator != null) {
          animator.cancel();
          bar.slideAnimator = null;
        }
        bar.animating = false;
        ViewGroup parent = (ViewGroup) bar.getParent();
        if (parent != null) {
          parent.removeView(bar);
        }
        bar.shown = false;
      }
      this.findBarBinding = null;
    }

    BackPressedCallback j = this.backPressedCallback;
    if (j != null) {
      // Unregisters the back-press callback added in showFindBar.
      j.remove();
      this.backPressedCallback = null;
    }

    this.statusHelper = null;
    super.onDestroyView();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBoolean("com.drarelia.android.tildes.KEY_SCROLLED_TO_BOTTOM", this.scrolledToBottom);
    outState.putBoolean("com.drarelia.android.tildes.KEY_AUTO_VOTE_ATTEMPTED", this.autoVoteAttempted);

    // The helper is null after onDestroyView, so its state is saved only while a view exists.
    if (this.statusHelper != null) {
      Bundle scrollListenerState = new Bundle();
      this.statusHelper.saveState(scrollListenerState);
      outState.putBundle("com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE", scrollListenerState);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Re-applies the toolbar and actions-bar offsets for the current scroll position on every
    // resume.
    this.updateToolbarOffset();
  }

  @Override
  public final void onContentReady() {
    // A refresh loads the topic URI without any "after" parameter.
    this.loadTopic(UriUtils.removeParam(this.topicUri, "after"));
  }

  @Override
  public final String getTitle() {
    CommentListAdapter adapter = this.getCommentAdapter();
    String title = null;
    if (adapter != null) {
      int count = adapter.getItemCount();
      if (count > 0) {
        TopicOp topicop = adapter.getTopicOp();
        if (topicop != null) {
          title = topicop.title;
        }
      }
    }
    return title;
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentMenuListener listener = this.eventBusSubscriber;
    if (hidden) {
      MenuHelper.unregister(this, listener);
      this.removeCommentActionsFromAppBar();
      FindCommentController controller = this.findCommentController;
      if (controller != null) {
        controller.close();
      }

      FindBarViews barViews = this.findBarBinding;
      if (barViews != null) {
        ((FindCommentBar) barViews.findBar).setVisibility(8);
      }
      return;
    }

    MenuHelper.register(this, listener);
    ActionsBarBinding actions = this.commentActions;
    if (actions != null) {
      View actionsView = (LinearLayout) actions.root;
      if (actionsView.getParent() == null) {
        ((InsetsAwareAppBarLayout) ((MainActivity) this.requireActivity()).binding.appBarLayout).addView(actionsView);
      }
    }

    FindBarViews barViews = this.findBarBinding;
    if (barViews != null) {
      ((FindCommentBar) barViews.findBar).setVisibility(4);
    }

    this.updateToolbarOffset();
  }

  @Override
  public final void refreshContent() {
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null) {
      this.pendingNewCommentCount = adapter.treeCommentItems.size();
    }

    this.onContentReady();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    MenuHelper.register(this, this.eventBusSubscriber);
    if (savedInstanceState == null) {
      CommentListAdapter adapter = this.getCommentAdapter();
      Objects.requireNonNull(adapter);
      if (adapter.differ.getCurrentList().isEmpty()) {
        this.loadTopic(this.topicUri);
      }
    }
  }

  @Override
  public final BaseRecyclerAdapter createAdapter() {
    return new CommentListAdapter(this);
  }

  @Override
  public final int getInitialOffset(WindowInsetsCompat insets) {
    // Uses the bottom edge of the insets type 8 as the list's starting offset.
    return insets.getInsets(8).bottom;
  }

  /**
   * Feeds a zero-distance scroll to both scroll listeners, so they recompute their offsets from
   * the current position without the list moving. This needs statusHelper to be non-null, that is,
   * a view must exist.
   */
  public final void updateToolbarOffset() {
    this.statusHelper.onScrolled(this.getRecyclerView(), 0, 0);
    ToolbarScrollListener listener = this.toolbarScrollListener;
    if (listener != null) {
      listener.onScrolled(this.getRecyclerView(), 0, 0);
    }
  }

  /** The menu's post, refresh and find items follow the loaded topic's state. */
  public final void updatePageState() {
    // Skipped while detached, since requireActivity would throw.
    if (this.isAdded()) {
      this.requireActivity().invalidateOptionsMenu();
    }
  }

  /** A loaded page's rows are on screen: the list shows, the page reacts to its rows, and new comments are announced. */
  public final void submitItems(ArrayList items) {
    this.showList();
    this.onListUpdated(items);
    this.showPageToast();
  }

  /** Ends any text selection in the list's rows before a tap acts on a row. */
  public final void clearSelection() {
    RecyclerView recyclerView = this.getRecyclerViewOrNull();
    if (recyclerView != null) {
      recyclerView.clearFocus();
    }
  }

  public final CommentListAdapter getCommentAdapter() {
    // Null while no view exists; callers treat null as "nothing loaded".
    return this.getRecyclerViewOrNull() != null ? (CommentListAdapter) this.getRecyclerViewOrNull().getAdapter() : null;
  }

  public final boolean isScrolledPastHeader() {
    // "Past the header" means row 2, the last header row, has scrolled above the list's top
    // padding. When that row is not laid out, the check falls back to the first visible position
    // being greater than 2.
    LinearLayoutManager lm = this.getLinearLayoutManager();
    // With a fresh or detached view, either value can be null, and the result is then false.
    View rv = this.getRecyclerViewOrNull();
    if (lm != null && rv != null) {
      View headerView = lm.findViewByPosition(2);
      // The header's bottom less its bottom padding is compared with the list's top padding. For
      // example, a bottom of 120, bottom padding of 0 and top padding of 120 counts as scrolled
      // past.
      if (headerView != null ? headerView.getBottom() - headerView.getPaddingBottom() <= rv.getPaddingTop() : lm.findFirstVisibleItemPosition() > 2) {
        return true;
      }
    }
    return false;
  }

  /**
   * Auto-voting is allowed once the reader has reached the end, or right away when the topic
   * reports a comment count of zero.
   */
  public static boolean shouldAutoVote(TopicCommentsFragment fragment) {
    CommentListAdapter adapter = fragment.getCommentAdapter();
    return fragment.scrolledToBottom || adapter != null && adapter.getTopicOp() != null && adapter.getTopicOp().commentCount == 0L;
  }

  /**
   * Builds the find bar and its controller on first use, then slides the bar in, focuses its input
   * and opens the keyboard. Later calls reuse what the first call built.
   */
  public final void showFindBar() {
    MainActivity activity = (MainActivity) this.getActivity();
    if (activity != null) {
      if (this.findBarBinding == null) {
        CommentListAdapter adapter = this.getCommentAdapter();
        if (adapter != null) {
          // Looks through the activity's content view for the first CoordinatorLayout. If there is
          // none, nothing is built, and only the show steps below that find an existing controller
          // can run.
          CoordinatorLayout coordinatorLayout = findCoordinatorLayout(activity.findViewById(android.R.id.content));
          if (coordinatorLayout == null) {
            Object[] logArgs = new Object[0];
            DebugFlags.instance.getClass();
            MultiTypeHolder.dispatchLayout(logArgs);
          } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.find_comment_bar, coordinatorLayout, false);
            this.findBarBinding = FindBarViews.bind(view);
            FindCommentBar bar = (FindCommentBar) this.findBarBinding.findBar;
            if (!bar.hasQueuedAction) {
              bar.hasQueuedAction = true;

              // Full width (-1) and wrap-content height (-2), with gravity 80 (Gravity.BOTTOM), so
              // the bar sits along the bottom edge. It starts invisible until the show steps
              // below.
              CoordinatorLayout.LayoutParams clp = new CoordinatorLayout.LayoutParams(-1, -2);
              clp.gravity = 80;
              bar.setLayoutParams(clp);
              bar.setVisibility(View.INVISIBLE);
              coordinatorLayout.addView(bar);
            }

            ActionRunnable runnable = new ActionRunnable(this, 0);
            FindCommentController controller = new FindCommentController(this.findBarBinding, adapter, this.getRecyclerView(), bar, runnable);
            this.findCommentController = controller;
            // Listeners and the adapter observer are attached once per controller; onDestroyView
            // detaches them when this flag is set.
            if (!controller.pending) {
              controller.pending = true;
              FindBarViews views = controller.views;
              ((EditText) views.input).addTextChangedListener(controller.hideTask);
              ((EditText) views.input).setOnEditorActionListener(new EditorActionCycler(controller));
              ((ImageButton) views.previousButton).setOnClickListener(new FindButtonClick(controller, 0));
              ((ImageButton) views.nextButton).setOnClickListener(new FindButtonClick(controller, 1));
              ((ImageButton) views.closeButton).setOnClickListener(new FindButtonClick(controller, 2));
              FindAdapterObserver observer = controller.closeTask;
              controller.commentAdapter.registerAdapterDataObserver(observer);
              controller.updateMatches(1);
            }

            this.backPressedCallback = new BackPressedCallback(0, this);
            // Tied to the view lifecycle, so the callback is removed with the view even without
            // the explicit removal in onDestroyView.
            activity.getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), this.backPressedCallback);
          }
        }
      }
      FindCommentController controller = this.findCommentController;
      if (controller != null) {
        FindBarViews views = controller.views;
        FindCommentBar findBar = controller.findBar;
        boolean showing = findBar.shown;
        // Shows the bar only if it isn't already showing and showFindBar added it to the layout;
        // any slide animation still running is cancelled first.
        if (!showing && findBar.hasQueuedAction && !showing) {
          findBar.shown = true;
          ViewPropertyAnimator animator = findBar.slideAnimator;
          if (animator != null) {
            animator.cancel();
            findBar.slideAnimator = null;
          }
          findBar.animating = false;
          FindBarViews barViews = FindBarViews.bind(findBar);
          View[] buttons = {(ImageButton) barViews.nextButton, (ImageButton) barViews.previousButton, (ImageButton) barViews.closeButton};
          for (int i = 0; i < 3; i++) {
            View button = buttons[i];
            // Each button's content description doubles as its tooltip text.
            TooltipCompat.setTooltipText(button, button.getContentDescription());
          }
          // An unmeasured bar has height 0, so showing is posted to run after the next layout
          // pass, when the slide can use the real height.
          if (findBar.getHeight() > 0) {
            findBar.show();
          } else {
            findBar.post(findBar::show);
          }
        }
        ((EditText) views.input).requestFocus();
        KeyboardHelper.showKeyboard((EditText) views.input);
      }
      BackPressedCallback callback = this.backPressedCallback;
      if (callback != null) {
        // The back-press callback is enabled only while the bar is being shown.
        callback.setEnabled(true);
      }
    }
  }

  /**
   * For each depth-1 collapsible row, from the last position to the first, passes it and a copy of
   * the current list to collectExpandedChildren and marks it seen. The copy is then submitted with
   * clearSeenIds as its callback.
   */
  public final void removeTopLevelComments() {
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter == null) {
      return;
    }
    ArrayList oldItems = new ArrayList<>(adapter.differ.getCurrentList());
    for (int i = adapter.getItemCount() - 1; i >= 0; --i) {
      Identifiable item = (Identifiable) adapter.getItemAt(i);
      if (item instanceof CollapsibleItem) {
        CollapsibleItem collapsibleItem = (CollapsibleItem) item;
        if (collapsibleItem.getDepth() == 1L) {
          adapter.collectExpandedChildren(collapsibleItem, oldItems);
          adapter.markSeen(item);
        }
      }
    }
    adapter.submitList(oldItems, adapter::clearSeenIds);
  }

  /**
   * Detaches the actions bar only when its parent is this activity's app bar, so a bar with no
   * parent or a different one is left alone.
   */
  public final void removeCommentActionsFromAppBar() {
    if (this.commentActions != null && (MainActivity) getActivity() != null) {
      ViewGroup appBar = (InsetsAwareAppBarLayout) ((MainActivity) getActivity()).binding.appBarLayout;
      View actionsView = (LinearLayout) this.commentActions.root;
      if (actionsView.getParent() == appBar) {
        appBar.removeView(actionsView);
      }
    }
  }

  /**
   * Depth-first search that returns the view itself if it is a CoordinatorLayout, otherwise the
   * first match among its descendants in child order, or null.
   */
  public static CoordinatorLayout findCoordinatorLayout(View view) {
    if (view instanceof CoordinatorLayout) {
      return (CoordinatorLayout) view;
    } else {
      if (view instanceof ViewGroup) {
        ViewGroup vg = (ViewGroup) view;

        for (int i = 0; i < vg.getChildCount(); i++) {
          View child = vg.getChildAt(i);
          CoordinatorLayout layout = findCoordinatorLayout(child);
          if (layout != null) {
            return layout;
          }
        }
      }

      return null;
    }
  }

  /**
   * Reset comment expansion/collapsing states for all comments
   */
  public final void resetCommentExpansion() {
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter == null) {
      return;
    }

    // Works on the full tree list rather than the displayed rows, so hidden and collapsed comments
    // are reset too.
    ArrayList items = adapter.treeCommentItems;
    ArrayList oldItems = new ArrayList<>(items);

    for (int i = items.size() - 1; i >= 0; --i) {
      Identifiable item = (Identifiable) items.get(i);
      if (item instanceof CollapsibleItem) {
        CollapsibleItem ci = (CollapsibleItem) item;

        // Only rows whose state actually changes are marked seen; then all four collapse flags are
        // cleared on every collapsible item.
        if (ci.isHiddenHead() || ci.isHiddenChild() || ci.isCollapsedIndividual() || ci.getCollapsedChildCount() > 0) {
          adapter.markSeen(item);
        }

        ci.setHiddenHead(false);
        ci.setHiddenChild(false);
        ci.setCollapsedIndividual(false);
        ci.setCollapsedChildCount(0);
      }
    }

    adapter.submitList(oldItems, adapter::clearSeenIds);
  }

  /**
   * Explains that this topic can't be replied to and offers a button to view the newest one. It
   * does nothing until a TopicOp row is loaded.
   */
  public final void showCannotReplyDialog() {
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter == null) {
      return;
    }

    TopicOp topicop = adapter.getTopicOp();
    if (topicop == null)
      return;

    AlertBuilder builder = new AlertBuilder(this.requireContext());

    builder.setMessage(R.string.topic_old_in_scheduled_series_cannot_reply_dialog_message);
    builder.setPositiveButton(R.string.view_newest, new CannotReplyClick(this, topicop, 0));
    builder.setNegativeButton(R.string.cancel, null);

    builder.show();
  }

  /**
   * Logged-out users get the login prompt instead of the reply dialog.
   */
  public final void showReplyDialog() {
    if (!ChipGroupCheckListener.isLoggedIn()) {
      LoginManager.getInstance().getClass();
      LoginManager.showLoginDialog(R.string.require_login_to_comment, loginPrompt, this);
      return;
    }
    // Position 0 is the topic row, which only has a view holder while it is bound on screen.
    TopicViewHolder topcomment = (TopicViewHolder) this.getRecyclerView().findViewHolderForAdapterPosition(0);
    if (topcomment != null) {
      TextView bodyText = topcomment.binding.author;
      String group = this.groupName;
      String topic = this.topicId;
      CommentReplyDialog dialog = new CommentReplyDialog();
      Bundle args = new Bundle();
      // Text selected in that row's view is quoted as markdown in the reply, with the cursor
      // placed after it. With no selection, the dialog gets only the group and topic.
      String seletedtext = CommentReplyDialog.getSelectedText(bodyText);
      if (TextUtils.isEmpty(seletedtext)) {
        dialog = new CommentReplyDialog();
        Bundle plainArgs = new Bundle();
        plainArgs.putString("com.drarelia.android.tildes.ARG_GROUP_NAME", group);
        plainArgs.putString("com.drarelia.android.tildes.ARG_TOPIC_ID", topic);
        dialog.setArguments(plainArgs);
      } else {
        args.putString("com.drarelia.android.tildes.ARG_INITIAL_MARKDOWN", CommentReplyDialog.quoteAsMarkdown(seletedtext));
        args.putBoolean("com.drarelia.android.tildes.ARG_INITIAL_CURSOR_AT_END", true);
        args.putString("com.drarelia.android.tildes.ARG_GROUP_NAME", group);
        args.putString("com.drarelia.android.tildes.ARG_TOPIC_ID", topic);
        dialog.setArguments(args);
      }
      dialog.show(this.getParentFragmentManager(), "comment_reply");
      return;
    }
    // With the topic row off screen, no selection can be read, so a plain reply dialog opens.
    String group = this.groupName;
    String topic = this.topicId;
    CommentReplyDialog sdl = new CommentReplyDialog();
    Bundle bd = new Bundle();
    bd.putString("com.drarelia.android.tildes.ARG_GROUP_NAME", group);
    bd.putString("com.drarelia.android.tildes.ARG_TOPIC_ID", topic);
    sdl.setArguments(bd);
    sdl.show(this.getParentFragmentManager(), "comment_reply");
  }

  /**
   * Sticky, so on registration the most recent LoginEvent already posted is delivered at once and
   * the topic reloads for the current session.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onLogin(LoginEvent event) {
    this.loadTopic(this.topicUri);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogout(LogoutEvent event) {
    this.loadTopic(this.topicUri);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTopicDeleted(TopicDeletedEvent event) {
    // Marks the loaded topic deleted at most once, reloads it, and rebinds row 0 with the TopicOp
    // as payload. Events for other topic ids are ignored.
    if (this.getCommentAdapter() != null) {
      String topicId = event.topicId;
      CommentListAdapter uris = this.getCommentAdapter();
      if (uris != null && uris.getTopicOp() != null && TextUtils.equals(topicId, this.topicId)) {
        TopicOp topicop = uris.getTopicOp();
        if (topicop != null && !topicop.deleted) {
          topicop.deleted = true;
          this.loadTopic(this.topicUri);
          uris.notifyItemChanged(0, uris.getTopicOp());
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTopicEdited(TopicEditedEvent event) {
    // The edited topic's HTML and styled text are copied onto the loaded TopicOp, which re-renders
    // its text before row 0 is rebound.
    TopicOp topicop = event.topic;
    String editedId = topicop.id;
    String newtext = topicop.textHtml;
    StyledTextData styledtext = topicop.textStyled;
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null && adapter.getTopicOp() != null && TextUtils.equals(editedId, this.topicId)) {
      TopicOp current = adapter.getTopicOp();
      if (current != null) {
        current.textHtml = newtext;
        current.textStyled = styledtext;
        current.renderText(this.requireContext());
        adapter.notifyItemChanged(0, adapter.getTopicOp());
      }
    }
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTopicBookmark(TopicBookmarkedEvent event) {
    String topicId = event.topicId;
    boolean isBookmarked = event.bookmarked;
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null && adapter.getTopicOp() != null && TextUtils.equals(topicId, this.topicId)) {
      TopicOp topicop = adapter.getTopicOp();
      // Row 0 is rebound only when the bookmark state actually changes, so a repeated event causes
      // no redraw.
      if (isBookmarked != topicop.bookmarked) {
        topicop.bookmarked = isBookmarked;
        adapter.notifyItemChanged(0, adapter.getTopicOp());
      }
    }
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTopicIgnore(TopicIgnoredEvent event) {
    String topicId = event.topicId;
    boolean isIgnored = event.ignored;

    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null && adapter.getTopicOp() != null && TextUtils.equals(topicId, this.topicId)) {
      TopicOp topicop = adapter.getTopicOp();
      // As with bookmarks, only a change in the ignored flag rebinds the topic row.
      if (isIgnored != topicop.ignored) {
        topicop.ignored = isIgnored;
        adapter.notifyItemChanged(0, adapter.getTopicOp());
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTopicLinkVisited(TopicOpenedEvent event) {
    String visitedId = event.topicId;
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null && adapter.getTopicOp() != null && TextUtils.equals(visitedId, this.topicId)) {
      TopicOp topicop = adapter.getTopicOp();
      boolean needupdate = false;
      if (!topicop.visitedLink) {
        topicop.visitedLink = true;
        needupdate = true;
      }

      // For a scheduled topic, opening its link also marks its comments as visited.
      if (!topicop.visitedComments && topicop.scheduled) {
        topicop.visitedComments = true;
        needupdate = true;
      }

      // One rebind covers both flag changes.
      if (needupdate) {
        adapter.notifyItemChanged(0, adapter.getTopicOp());
      }
    }
  }

  @Override
  public final void updateTopic(String id) {
    CommentListAdapter loader = this.getCommentAdapter();
    if (loader != null) {
      Pair result = loader.findItemOfType(id, TopicOp.class);
      if (result != null) {
        Object position = result.getSecond();
        if (position != null) {
          loader.notifyItemChanged((Integer) position, result.getFirst());
        }
      }
    }
  }

  @Override
  public final void updateTopicState(String id, TopicUpdater state) {
    CommentListAdapter adapter = this.getCommentAdapter();
    // The updater works on the loaded TopicOp and returns whether it changed anything; row 0 is
    // rebound only when it returns true.
    if (adapter != null && adapter.getTopicOp() != null && TextUtils.equals(id, this.topicId) && state.apply(adapter.getTopicOp())) {
      adapter.notifyItemChanged(0, adapter.getTopicOp());
    }
  }

  /**
   * Packs the creation options into the argument bundle, which onCreateView and onListUpdated read
   * later. The title is stored only when non-empty.
   */
  public static TopicCommentsFragment newInstance(Uri uri, String title, boolean jumpToComments, boolean fromTopicTap) {
    TopicCommentsFragment fragment = new TopicCommentsFragment();
    Bundle args = new Bundle();
    args.putParcelable("com.drarelia.android.tildes.ARG_URI", uri);
    if (!TextUtils.isEmpty(title)) {
      args.putString("com.drarelia.android.tildes.ARG_TITLE", title);
    }

    args.putBoolean("com.drarelia.android.tildes.ARG_JUMP_TO_COMMENTS", jumpToComments);
    args.putBoolean("com.drarelia.android.tildes.ARG_FROM_TOPIC_TAP", fromTopicTap);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final CharSequence getSubtitle() {
    String groupname = this.groupName;
    // Null with no group name, so no subtitle is shown.
    return !TextUtils.isEmpty(groupname) ? this.getString(R.string.group_name_prefixed, groupname) : null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeleteComment(CommentDeletedEvent event) {
    // Removes a deleted comment from the list, or keeps it as a deleted placeholder when it still
    // has replies, then shows a short snackbar (-1 is Snackbar.LENGTH_SHORT).
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null) {
      Pair result = adapter.findItemOfType(event.commentId, Comment.class);
      if (result != null) {
        Object deletedItem = result.getFirst();
        Integer position = (Integer) result.getSecond();
        int index = position;
        Comment deletedComment = adapter.getCommentAt(index);
        int nextIndex = index + 1;
        int lastIndex = adapter.getItemCount() - 1;
        int commentsEnd;
        // position right after the last comment row
        while (true) {
          commentsEnd = 3;
          if (lastIndex < 3) {
            break;
          }
          if ((Identifiable) adapter.getItemAt(lastIndex) instanceof Comment) {
            commentsEnd = lastIndex + 1;
            break;
          }
          lastIndex--;
        }

        Comment nextComment;
        if (nextIndex < commentsEnd) {
          nextComment = adapter.getCommentAt(nextIndex);
        } else {
          nextComment = null;
        }

        // A row right after it, inside the comment rows, that is exactly one level deeper is a
        // direct reply.
        if (nextComment != null && nextComment.depth == deletedComment.depth + 1L) {
          // the deleted comment has replies, so it stays in place marked as deleted
          ((Comment) deletedItem).deleted = true;
          adapter.notifyItemChanged(position, deletedItem);
        } else {
          // A comment with no replies is removed from the displayed list and from
          // treeCommentItems, each list at its own index.
          ArrayList list = new ArrayList<>(adapter.differ.getCurrentList());
          list.remove(index);
          adapter.submitList(list, new CommentRunnable(this, index - 1, adapter, 0));
          int itemIndex = adapter.indexOfId(event.commentId);
          if (itemIndex != -1) {
            adapter.treeCommentItems.remove(itemIndex);
          }
        }

        this.showSnackbar(R.string.deleted_comment, -1);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPostedComment(CommentPostedEvent postedcomment) {
    CommentListAdapter adapter = this.getCommentAdapter();
    if (adapter != null && this.isAdded()) {
      String parentId = postedcomment.parentId;
      Comment comment = postedcomment.comment;
      ArrayList items = adapter.treeCommentItems;
      int lastLocation = adapter.indexOfId(parentId);
      int localLocalitem = 3;

      int itemlocation;
      findInsertPosition:
      {
        // If the parent is found in the tree list, the new comment goes right after it, as its
        // first reply.
        if (lastLocation == -1) {
          // no parent: insert after the last comment
          lastLocation = items.size() - 1;
          while (true) {
            if (lastLocation < 3) {
              // With no Comment in the tree list at index 3 or later, the insertion point is 3,
              // the first slot after the topic and its two header rows.
              itemlocation = 3;
              break findInsertPosition;
            }
            if (items.get(lastLocation) instanceof Comment) {
              break;
            }
            lastLocation--;
          }
        }
        itemlocation = lastLocation + 1;
      }

      items.add(itemlocation, comment);

      // Default display position: right after the last Comment row, or 3 if there is none.
      for (int i = adapter.getItemCount() - 1; i >= 3; --i) {
        if ((Identifiable) adapter.getItemAt(i) instanceof Comment) {
          localLocalitem = i + 1;
          break;
        }
      }

      Pair parentResult;
      long depth;
      String parentAuthor;
      // A parent shown in the list overrides the default. For example, a parent at position 7 with
      // depth 1 puts the new comment at 8 with depth 2. Without a parent row, the comment is top
      // level at depth 0.
      if (!TextUtils.isEmpty(parentId) && (parentResult = adapter.findItemOfType(parentId, Comment.class)) != null) {
        localLocalitem = ((Integer) parentResult.getSecond()).intValue() + 1;
        Comment parentcomment = (Comment) parentResult.getFirst();
        depth = parentcomment.depth + 1L;
        parentAuthor = parentcomment.author;
      } else {
        depth = 0L;
        parentAuthor = null;
      }
      comment.depth = depth;
      comment.parentAuthor = parentAuthor;
      ArrayList control = new ArrayList<>(adapter.differ.getCurrentList());
      control.add(localLocalitem, comment);
      // The displayed list is resubmitted as a copy with the comment added, instead of being
      // changed in place.
      adapter.submitList(control, new CommentRunnable(this, localLocalitem - 1, adapter, 1));
    }
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onToggleRevealDetails(ToggleRevealEvent showdetail) {
    CommentListAdapter adapter = this.getCommentAdapter();
    // Handled only while resumed. The revealed comment or topic re-renders its text for the
    // current context, then its row is rebound.
    if (adapter != null && this.isResumed()) {
      RevealableModel revealtarget = showdetail.model;
      if (revealtarget instanceof Comment) {
        Pair result = adapter.findItemOfType(((Comment) revealtarget).commentId, Comment.class);
        if (result != null) {
          ((Comment) result.getFirst()).buildRenderedText(this.requireContext());
          adapter.notifyItemChanged((Integer) result.getSecond());
        }
      } else if (revealtarget instanceof TopicOp) {
        TopicOp targettopic = adapter.getTopicOp();
        Objects.requireNonNull(targettopic);
        targettopic.renderText(this.requireContext());
        adapter.notifyItemChanged(0);
      }
    }
  }
}
