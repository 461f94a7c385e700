/*
 * Shows a paged list of comment notifications inside InboxActivity and keeps it in step with
 * EventBus events. onCreateView takes the Uri from saved state or from the arguments, then ties a
 * ScrollStatusHelper to the activity's app bar, tab layout and bottom navigation. onViewCreated
 * starts the first load only while the adapter is empty. loadComments and observeComments each
 * fetch a TopicsViewModel keyed by the Uri string, bind a ContentLoaderHost to it and observe its
 * source. The subscribers edit the adapter's items list and the differ's list together for
 * deletions, replies and read marks, or reload on login, logout and mark-all-read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.TildesLinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.inbox.InboxActivity;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.CommentNotification;
import com.drarelia.android.tildes.models.CommentNotificationsResponse;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.MarkAllReadHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsFragment extends BaseListFragment {
    public static final int INITIAL_POSITION = 0;
    public Uri uri;
    /**
     * Added to the bottom navigation in onCreateView and removed in onDestroyView.
     */
    public final LayoutChangeListener layoutChangeListener2 = new LayoutChangeListener(this, 2);
    /**
     * Registered with MenuHelper only while the fragment is visible to the user.
     */
    public final MenuCallback eventBusListener = new MenuCallback(this, 1);
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public ScrollStatusHelper statusHelper;

    /**
     * Builds the footer for the next page: the response's nextUrl when present, else the fixed
     * notifications page for a notifications Uri, else displayMode 5 with no next URL.
     */
    public static InfiniteScrollFooterModel createFooterModel(CommentNotificationsResponse commentsResponse, Uri uri) {
        InfiniteScrollFooterModel infiniteScrollFooterModel = new InfiniteScrollFooterModel();
        if (!TextUtils.isEmpty(commentsResponse.nextUrl)) {
            infiniteScrollFooterModel.setNextPageUrl(commentsResponse.nextUrl);
        } else if (NotificationUriUtils.isNotificationsUri(uri)) {
            infiniteScrollFooterModel.setNextPageUrl("https://tildes.net/notifications");
        } else {
            infiniteScrollFooterModel.displayMode = 5;
        }
        return infiniteScrollFooterModel;
    }

    @Override
    public final void refreshContent() {
        // Dropping the "after" parameter reloads from the first page rather than from the current
        // paging point.
        loadComments(UriUtils.removeParam(this.uri, "after"));
    }

    @Override
    public void updateComment(String str) {
        Pair findItem;
        Pair findItem2;
        BaseRecyclerAdapter listAdapter = getAdapter2();
        // The same id may match a CommentNotification row and a plain Comment row, so both types
        // are looked up and each match is refreshed with its item as payload.
        if (listAdapter != null && (findItem2 = listAdapter.findItemOfType(str, CommentNotification.class)) != null) {
            Integer num = (Integer) findItem2.getSecond();
            if (num != null) {
                listAdapter.notifyItemChanged(num, findItem2.getFirst());
            }
        }
        BaseRecyclerAdapter listAdapter2 = getAdapter2();
        if (listAdapter2 != null && (findItem = listAdapter2.findItemOfType(str, Comment.class)) != null) {
            Integer num2 = (Integer) findItem.getSecond();
            if (num2 != null) {
                listAdapter2.notifyItemChanged(num2, findItem.getFirst());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state wins over the arguments, so a Uri changed by loadComments survives
        // recreation, provided onSaveInstanceState stores it.
        Uri uri = BundleUtils.getParcelable(savedInstanceState, "com.drarelia.android.tildes.ARG_URI", null);
        if (uri == null) {
            uri = BundleUtils.getParcelable(getArguments(), "com.drarelia.android.tildes.ARG_URI", null);
        }
        if (uri == null) {
            // Without a Uri the fragment has nothing to load, so it reports the failure and
            // creates no view.
            ErrorLog.fail("No Uri specified in Fragment arguments");
            return null;
        }
        this.uri = uri;
        View content = super.onCreateView(inflater, container, savedInstanceState);
        // Orientation 1 is RecyclerView.VERTICAL.
        getRecyclerView().setLayoutManager(new TildesLinearLayoutManager(1));
        getRecyclerView().setClipToPadding(false);
        // The helper reacts to list scrolling by moving the app bar, tab layout and bottom
        // navigation; it is also given to the activity so the activity can forward its own scroll
        // events.
        this.statusHelper = new ScrollStatusHelper((InsetsAwareAppBarLayout) ((InboxActivity) getActivity()).binding.appBarLayout,
                ((InsetsAwareAppBarLayout) ((InboxActivity) getActivity()).binding.appBarLayout)
                        .findViewById(com.drarelia.android.tildes.R.id.tab_layout), null, (View) views.listContainer,
                (BottomNavigationView) ((InboxActivity) getActivity()).binding.bottomNav);
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle("com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE");
            // Restores the helper's scroll position so the bars keep their offsets after
            // recreation.
            if (bundle != null) {
                this.statusHelper.restoreState(bundle);
            }
        }
        getRecyclerView().addOnScrollListener(this.statusHelper);
        int height = ((BottomNavigationView) ((InboxActivity) getActivity()).binding.bottomNav).getHeight();
        // Bottom padding equal to the bottom navigation's height keeps the last rows visible above
        // it; clipToPadding false lets rows scroll under that padding.
        CryptoUtils.setBottomPadding(getRecyclerView(), height);
        ((BottomNavigationView) ((InboxActivity) getActivity()).binding.bottomNav).addOnLayoutChangeListener(this.layoutChangeListener2);
        ((InboxActivity) getActivity()).addScrollListener(this.statusHelper);
        return content;
    }

    @Override
    public final void onListUpdated(List list) {
        BaseRecyclerAdapter commentsAdapter = getCommentsAdapter();
        if (commentsAdapter != null) {
            // Seen ids are cleared on every new list, then the list is scrolled back to the top.
            commentsAdapter.clearSeenIds();
        }
        scheduleScrollToTop();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations from onCreateView before the helper is dropped.
        if (getHost() != null) {
            ((InboxActivity) getHost()).removeScrollListener(this.statusHelper);
        }
        if (getHost() instanceof BottomNavigationHost) {
            ((BottomNavigationHost) getHost()).getNavigationView().removeOnLayoutChangeListener(this.layoutChangeListener2);
        }
        // onResume and onUserVisibleChanged(false) dereference statusHelper, so they depend on a
        // live view.
        this.statusHelper = null;
        super.onDestroyView();
    }

    @Override
    public void onUserVisibleChanged(boolean z) {
        super.onUserVisibleChanged(z);
        MenuCallback listener = this.eventBusListener;
        if (z) {
            MenuHelper.register(this, listener);
        } else {
            MenuHelper.unregister(this, listener);
            // On hiding, an update with zero offsets resets the bars for this list.
            this.statusHelper.updateOffset(getRecyclerView(), 0, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when no view was ever created, since the helper exists only with a view.
        if (this.statusHelper != null) {
            Bundle bundle = new Bundle();
            this.statusHelper.saveState(bundle);
            outState.putBundle("com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE", bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the bar offsets from the list's current scroll position each time the
        // fragment resumes.
        this.statusHelper.updateOffset(getRecyclerView(), 0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu listener starts unregistered; onUserVisibleChanged(true) registers it once the
        // page is visible.
        MenuHelper.unregister(this, this.eventBusListener);
        // Loads only on a fresh start with an empty list, so recreation or a retained list does
        // not refetch.
        if (savedInstanceState == null) {
            CommentNotificationAdapter commentsAdapter = getCommentsAdapter();
            Objects.requireNonNull(commentsAdapter);
            if (commentsAdapter.differ.getCurrentList().isEmpty()) {
                loadComments(this.uri);
            }
        }
    }

    @Override
    public void setRecyclerTopPadding(int i) {
        View recyclerView = getRecyclerView();
        // Uses the larger of i and the current top padding minus the top inset; e.g. i = 48,
        // padding 120 and inset 24 give max(48, 96) = 96.
        ViewUtils.setPaddingTop(recyclerView, Math.max(i, recyclerView.getPaddingTop() - CryptoUtils.getInsets(recyclerView).top));
    }

    /** Before a tap on a row is handled: the focus (and any text selection) leaves the list. */
    public final void resetSwipeState() {
        RecyclerView recyclerView = getRecyclerViewOrNull();
        if (recyclerView != null) {
            recyclerView.clearFocus();
        }
    }

    public final CommentNotificationAdapter getCommentsAdapter() {
        // Null when the view is gone, so callers check the result before use.
        if (getRecyclerViewOrNull() != null) {
            return (CommentNotificationAdapter) getRecyclerViewOrNull().getAdapter();
        }
        return null;
    }

    public final void observeComments(Uri uri) {
        // The ViewModel is keyed by the Uri string, so each Uri keeps its own loaded data; the
        // observer is built with mode 0, where loadComments uses mode 1.
        TopicsViewModel viewModel = new ViewModelProvider(this).get(uri.toString(), TopicsViewModel.class);
        Context context = requireContext();
        viewModel.bindSource(new ContentLoaderHost(uri, context, 0), getViewLifecycleOwner());
        viewModel.source.observe(getViewLifecycleOwner(), new NotificationsListObserver(0, this, uri));
    }

    public final void loadComments(Uri uri) {
        // The Uri is stored before the ViewModel lookup below, which keys on it.
        this.uri = uri;
        if (isAdded()) {
            // A visible list shows the refresh indicator; otherwise the list is hidden with a
            // progress view, animated only when the fragment is added.
            if (getRecyclerView().isShown()) {
                setRefreshing(true);
            } else {
                setListShown(false, true);
            }
        } else {
            setListShown(false, false);
        }
        // Same ViewModel binding as observeComments, but the observer is made with mode 1 and tied
        // to the view lifecycle, so it stops with the view.
        TopicsViewModel viewModel = new ViewModelProvider(this).get(this.uri.toString(), TopicsViewModel.class);
        Uri currentUri = this.uri;
        Context context = getContext();
        viewModel.bindSource(new ContentLoaderHost(currentUri, context, 0), getViewLifecycleOwner());
        viewModel.source.observe(getViewLifecycleOwner(), new NotificationsListObserver(1, this, currentUri));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteComment(CommentDeletedEvent deleteCommentEvent) {
        CommentNotificationAdapter commentsAdapter = getCommentsAdapter();
        if (commentsAdapter != null) {
            Pair findItem = commentsAdapter.findCommentById(deleteCommentEvent.commentId);
            if (findItem != null) {
                Object item = findItem.getFirst();
                Integer position = (Integer) findItem.getSecond();
                // The index from findCommentById is used for both the comment and the row after
                // it.
                int index = position;
                Comment comment = commentsAdapter.getCommentAt(index);
                int nextIndex = index + 1;
                Comment nextComment;
                // A deleted last row has no next comment and is always removed.
                if (nextIndex < commentsAdapter.getItemCount()) {
                    nextComment = commentsAdapter.getCommentAt(nextIndex);
                } else {
                    nextComment = null;
                }
                // A reply directly below keeps the deleted comment in place, only marked as deleted.
                if (nextComment != null && nextComment.depth == comment.depth + 1L) {
                    ((Comment) item).deleted = true;
                    commentsAdapter.notifyItemChanged(position, item);
                } else {
                    // The differ's list is copied, since the current list is not edited in place;
                    // CommentRunnable gets the row above the removed one and runs as submitList's
                    // callback.
                    ArrayList arrayList = new ArrayList<>(commentsAdapter.differ.getCurrentList());
                    arrayList.remove(index);
                    commentsAdapter.submitList(arrayList, new CommentRunnable(this, index - 1, commentsAdapter, 0));
                    // The items list is kept apart from the differ's list, so the entry is looked
                    // up there by id; -1 means it is absent and nothing is removed.
                    int itemIndex = commentsAdapter.indexOfId(deleteCommentEvent.commentId);
                    if (itemIndex != -1) {
                        commentsAdapter.items.remove(itemIndex);
                    }
                }
                showSnackbar(com.drarelia.android.tildes.R.string.deleted_comment, -1);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent loginEvent) {
        loadComments(this.uri);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent logoutEvent) {
        loadComments(this.uri);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkAllCommentsRead(MarkReadEvent markAllReadEvent) {
        // A successful mark-all reloads from the first page; a failure only shows a long toast
        // (duration 1 is Toast.LENGTH_LONG).
        if (markAllReadEvent.success) {
            refreshContent();
        } else {
            Toast.makeText(getContext(), com.drarelia.android.tildes.R.string.error_marking_all_comments_read, 1).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarkCommentRead(CommentReadEvent markCommentReadEvent) {
        // Only a successful read mark edits the list; a failed one falls through to the error
        // toast.
        if (markCommentReadEvent.read) {
            String str = markCommentReadEvent.commentId;
            CommentNotificationAdapter commentsAdapter = getCommentsAdapter();
            if (commentsAdapter != null) {
                AsyncListDiffer differ = commentsAdapter.differ;
                Pair findItem = commentsAdapter.findItemOfType(str, CommentNotification.class);
                if (findItem != null) {
                    Object num = findItem.getSecond();
                    Object item = findItem.getFirst();
                    if (item != null && num != null) {
                        CommentNotification commentNotification = (CommentNotification) item;
                        // canMarkRead set to false below makes a repeated event for the same row a
                        // no-op, so the counter drops once per row.
                        if (commentNotification.canMarkRead) {
                            Context context = TildesApplication.appContext;
                            SharedPreferences sharedPreferences = context.getSharedPreferences("notifications", 0);
                            // The stored unread count drops by one but never below zero; e.g. 3
                            // becomes 2 and 0 stays 0.
                            long max = Math.max(0L, sharedPreferences.getLong("unread_comments", 0L) - 1L);
                            sharedPreferences.edit().putLong("unread_comments", max).apply();
                            // Tells other listeners that the unread count has changed.
                            EventBus.getDefault().post(new UnreadCommentsEvent());
                            commentNotification.canMarkRead = false;
                            commentNotification.comment.isNew = false;
                            commentsAdapter.notifyItemChanged((Integer) num, item);
                            // With no unread comments left, the mark-all-read header is removed
                            // from both lists; the loop keeps the last header it finds.
                            if (HideMenuItems.getNotificationCounts().unreadComments == 0L) {
                                ArrayList arrayList = new ArrayList<>(differ.getCurrentList());
                                ArrayList items = commentsAdapter.items;
                                Iterator it = items.iterator();
                                Identifiable identifiable = null;
                                while (it.hasNext()) {
                                    Identifiable identifiable2 = (Identifiable) it.next();
                                    if (identifiable2 instanceof MarkAllReadHeader) {
                                        identifiable = identifiable2;
                                    }
                                }
                                if (identifiable != null) {
                                    items.remove(identifiable);
                                    arrayList.remove(identifiable);
                                    // The header is removed from the items list and from a copy of
                                    // the differ's list, and the copy is submitted with no
                                    // callback.
                                    differ.submitList(arrayList, null);
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
        Toast.makeText(getContext(), com.drarelia.android.tildes.R.string.error_marking_comment_read, 1).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostedComment(CommentPostedEvent postedCommentEvent) {
        Pair findItem;
        CommentNotificationAdapter commentsAdapter = getCommentsAdapter();
        // Ignores replies while there is no adapter or the fragment is detached.
        if (commentsAdapter == null || !isAdded()) {
            return;
        }
        String str = postedCommentEvent.parentId;
        Comment comment = postedCommentEvent.comment;
        // A reply with no parent id, or whose parent is not in the list, is not inserted.
        if (TextUtils.isEmpty(str) || (findItem = commentsAdapter.findCommentById(str)) == null) {
            return;
        }
        // Goes right after the parent in items; if indexOfId returns -1, the reply is placed at
        // index 0.
        int insertIndex = commentsAdapter.indexOfId(str) + 1;
        commentsAdapter.items.add(insertIndex, comment);
        int intValue = (Integer) findItem.getSecond();
        Comment comment2 = (Comment) findItem.getFirst();
        // A reply is one level deeper than its parent; e.g. a parent at depth 2 gives depth 3, and
        // it shows directly below the parent.
        comment.depth = comment2.depth + 1L;
        comment.parentAuthor = comment2.author;
        ArrayList arrayList = new ArrayList<>(commentsAdapter.differ.getCurrentList());
        arrayList.add(intValue + 1, comment);
        commentsAdapter.submitList(arrayList, new CommentRunnable(this, intValue, commentsAdapter, 1));
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CommentNotificationAdapter(this);
    }

    @Override
    public void onLayoutReady() {
        RecyclerView view = getRecyclerView();
        List entries = Arrays.asList(RecyclerView.Adapter.StateRestorationPolicy.values());
        RecyclerView.Adapter adapter = view.getAdapter();
        Objects.requireNonNull(adapter);
        // Index 1 of the enum's declared order is PREVENT_WHEN_EMPTY, so saved scroll state is
        // applied only once the adapter has items.
        adapter.setStateRestorationPolicy((RecyclerView.Adapter.StateRestorationPolicy) entries.get(1));
    }
}
