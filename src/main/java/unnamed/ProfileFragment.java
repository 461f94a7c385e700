/*
 * Shows a profile as a comment list loaded from a Uri through a TopicsViewModel, and keeps it
 * current through login, logout and comment events delivered by EventBus. onCreateView reads the
 * Uri and username from saved state or arguments, then wires a ProfileScrollListener to the
 * ProfileActivity's app bar, bottom navigation and scroll-to-top container. onViewCreated triggers
 * the first load. loadProfileFromUri, which the load, reload and login events all use, records the
 * current Uri, shows progress and subscribes a ProfileResponseCallback to the view model. Deleted
 * and newly posted comments are applied locally by editing both the adapter's displayed list and
 * its treeCommentItems, which must stay in step.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.TildesLinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.ProfileModel;
import com.drarelia.android.tildes.user.ProfileActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseListFragment {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Current request Uri; loadProfileFromUri overwrites it, so after onContentReady it no longer
     * carries the after parameter.
     */
    public Uri profileUri;
    public String username;

    /**
     * Added to the bottom navigation view in onCreateView and removed in onDestroyView.
     */
    public final ScrollPositionListener layoutChangeListener3 =
            new ScrollPositionListener(4, this);

    /**
     * Registered with MenuHelper while the fragment is user-visible and unregistered otherwise.
     */
    public final FragmentMenuListener visibilityCallback = new FragmentMenuListener(this, 2);

    /**
     * Exists only between onCreateView and onDestroyView; it is rebuilt with each view, and its
     * state is carried in the saved-instance Bundle.
     */
    public ProfileScrollListener statusHelper;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Get the Uri from the savedInstanceState Bundle, falling back to the Fragment arguments.
        Uri url = BundleUtils.getParcelable(getArguments(), "com.drarelia.android.tildes.ARG_URI", null);
        // A saved Uri wins; the argument is only the default.
        profileUri = BundleUtils.getParcelable(savedInstanceState, "com.drarelia.android.tildes.ARG_URI", url);
        // Without a Uri the error is logged and no view is returned, and super.onCreateView is
        // never reached.
        if (profileUri == null) {
            ErrorLogger.log("No Uri specified in Fragment arguments");
            return null;
        }
        // Get the username from the savedInstanceState Bundle, falling back to the Fragment arguments.
        Bundle arguments = getArguments();
        // A missing argument Bundle or key yields an empty username, which the check below
        // rejects.
        String argumentUserName = arguments != null ? arguments.getString("com.drarelia.android.tildes.ARG_USERNAME", "") : "";
        if (savedInstanceState != null) {
            String savedInstanceUsername = savedInstanceState.getString("com.drarelia.android.tildes.ARG_USERNAME", argumentUserName);
            username = savedInstanceUsername;
        } else {
            username = argumentUserName;
        }

        if (TextUtils.isEmpty(username)) {
            ErrorLogger.log("No username specified in Fragment arguments");
            return null;
        }

        // The base view is created only once both the Uri and username checks pass.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setLayoutManager(new TildesLinearLayoutManager(RecyclerView.VERTICAL));

        getRecyclerView().setClipToPadding(false);

        int listVerticalPadding = 0;

        InsetsAwareAppBarLayout appBarLayout = (InsetsAwareAppBarLayout) ((ProfileActivity) requireActivity()).binding.appBarLayout;
        statusHelper = new ProfileScrollListener(
                appBarLayout,
                null,
                null,
                getScrollToTopContainer(),
                (BottomNavigationView) ((ProfileActivity) requireActivity()).binding.bottomNavigation);
        // Saved listener state is restored before the listener is added to the RecyclerView.
        if (savedInstanceState != null) {
            Bundle statusHelperState = savedInstanceState.getBundle("com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE");
            if (statusHelperState != null) {
                statusHelper.restoreState(statusHelperState);
            }
        }
        getRecyclerView().addOnScrollListener(statusHelper);
        // Bottom padding equals the navigation view's height at this moment; clipToPadding was
        // turned off above, so items still draw inside that padding while scrolling.
        listVerticalPadding += ((BottomNavigationView) ((ProfileActivity) requireActivity()).binding.bottomNavigation).getHeight();
        CryptoUtils.setBottomPadding(getRecyclerView(), listVerticalPadding);
        ((BottomNavigationView) ((ProfileActivity) requireActivity()).binding.bottomNavigation).addOnLayoutChangeListener(layoutChangeListener3);
        ((ProfileActivity) requireActivity()).addScrollListener(statusHelper);

        return view;
    }

    @Override
    public final void onListUpdated(List list) {
        // Seen ids are cleared on every list update before the list is shown.
        BaseRecyclerAdapter adapter = getCommentAdapter();
        if (adapter != null) adapter.clearSeenIds();
        showList();
    }

    @Override
    public final void onLayoutReady() {
    }

    @Override
    public final void onDestroyView() {
        // Both listeners added in onCreateView are removed before statusHelper is nulled; the
        // layout listener is removed only if the host implements BottomNavigationHost.
        if (getHost() != null) {
            ((ProfileActivity) getHost()).removeScrollListener(statusHelper);
        }
        if (getHost() instanceof BottomNavigationHost) {
            ((BottomNavigationHost) getHost()).getNavigationView().removeOnLayoutChangeListener(layoutChangeListener3);
        }
        statusHelper = null;
        super.onDestroyView();
    }

    @Override
    public final void onUserVisibleChanged(boolean isUserVisible) {
        super.onUserVisibleChanged(isUserVisible);
        if (isUserVisible) {
            MenuHelper.register(this, visibilityCallback);
        } else {
            MenuHelper.unregister(this, visibilityCallback);
            // When hidden, the menu callback is removed and a zero-distance scroll is reported to
            // statusHelper.
            statusHelper.onScrolled(getRecyclerView(), 0, 0);
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        return new CommentAdapter(this);
    }

    @Override
    public final void onContentReady() {
        // Drops the after query parameter and reloads from the resulting Uri, which also becomes
        // profileUri.
        Uri nextPageUri = UriUtils.removeParam(profileUri, "after");
        loadProfileFromUri(nextPageUri);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu callback starts unregistered; onUserVisibleChanged registers it.
        MenuHelper.unregister(this, visibilityCallback);

        int i = 1;
        // The first load happens only on a fresh creation with an empty adapter; after a restore,
        // or with items already present, nothing is requested here, and requireNonNull throws if
        // the RecyclerView has no adapter.
        if (savedInstanceState == null) {
            BaseRecyclerAdapter adapter = getCommentAdapter();
            Objects.requireNonNull(adapter);
            if (!adapter.differ.getCurrentList().isEmpty()) {
                i = 0;
            }
            if (i != 0) {
                loadProfileFromUri(profileUri);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        statusHelper.onScrolled(getRecyclerView(), 0, 0);
        if (getHost() != null) {
            // Hands this profile's username to the host's action bar as its title on every resume.
            ActionBar host = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (host != null) {
                host.setTitle(username);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (statusHelper != null) {
            Bundle bundle = new Bundle();
            statusHelper.saveState(bundle);
            outState.putBundle("com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE", bundle);
        }
    }

    public final CommentAdapter getCommentAdapter() {
        // Returns null when there is no RecyclerView; otherwise the adapter is cast to
        // CommentAdapter.
        return getRecyclerViewOrNull() != null ?
                (CommentAdapter) getRecyclerViewOrNull().getAdapter() : null;
    }

    /**
     * Logout and login both reload the current Uri; the login subscription is sticky, so a
     * LoginEvent posted before registration is still delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        loadProfileFromUri(profileUri);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        loadProfileFromUri(profileUri);
    }

    public final void loadProfileFromUri(Uri uri) {
        profileUri = uri;

        // The refresh indicator is used when the list is already shown; otherwise
        // setListShown(false, ...) hides it, with the second argument true only when the fragment
        // is added.
        if (isAdded()) {
            if (getRecyclerView().isShown()) {
                setRefreshing(true);
            } else {
                setListShown(false, true);
            }
        } else {
            setListShown(false, false);
        }
        String profileUrl = profileUri.toString();
        // View models are keyed by the Uri string, so each distinct Uri gets its own
        // TopicsViewModel in this fragment, and repeated loads of one Uri reuse it.
        TopicsViewModel profileViewModel = new ViewModelProvider(this).get(profileUrl, TopicsViewModel.class);
        Uri requestUri = profileUri;
        Context context = getContext();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        profileViewModel.bindSource(new ContentLoaderHost(requestUri, context, 1), viewLifecycleOwner);
        // Observed with the view lifecycle owner, so a view must exist; getViewLifecycleOwner
        // throws otherwise.
        profileViewModel.source.observe(getViewLifecycleOwner(), new ProfileResponseCallback(this, 0));
    }

    /**
     * Subscribes like loadProfileFromUri but for the given Uri, without touching profileUri or the
     * progress state; it builds ProfileResponseCallback with 1 instead of 0 and uses
     * requireContext, which throws when detached.
     */
    public final void observeProfile(Uri profileUri) {
        Context context;
        LifecycleOwner viewLifecycleOwner;
        String profileUrl = profileUri.toString();
        TopicsViewModel profileViewModel = new ViewModelProvider(this).get(profileUrl, TopicsViewModel.class);
        context = requireContext();
        viewLifecycleOwner = getViewLifecycleOwner();
        ContentLoaderHost request = new ContentLoaderHost(profileUri, context, 1);
        profileViewModel.bindSource(request, viewLifecycleOwner);
        profileViewModel.source.observe(getViewLifecycleOwner(), new ProfileResponseCallback(this, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteComment(CommentDeletedEvent event) {
        CommentAdapter adapter = getCommentAdapter();
        if (adapter != null) {
            // Only comments present in this adapter are affected; events for other ids are
            // ignored.
            Pair commentResult = adapter.findItemOfType(event.commentId, Comment.class);
            if (commentResult != null) {
                Object commentItem = commentResult.getFirst();
                Integer commentPosition = (Integer) commentResult.getSecond();
                int commentPosIndex = commentPosition.intValue();
                Comment topComment2 = adapter.getCommentAt(commentPosIndex);
                int tmp = commentPosIndex + 1;
                Comment bottomComment2 = tmp < adapter.getItemCount() ? adapter.getCommentAt(tmp) : null;
                // Removes the comment only when the next item is not a direct reply: a depth 2
                // comment at index 5 followed by depth 3 is kept and marked deleted, while a
                // following depth 2 or the end of the list removes it.
                if (bottomComment2 == null || bottomComment2.depth != topComment2.depth + 1) {
                    List list = new ArrayList<>(adapter.differ.getCurrentList());
                    list.remove(commentPosIndex);
                    // The callback is given the position just above the removed one.
                    adapter.submitList(list, new CommentPositionCallback(this,
                            commentPosIndex - 1,
                            adapter,
                            1));
                    // treeCommentItems is kept in step with the submitted list; -1 means the id is
                    // not in items.
                    int idx = adapter.indexOfId(event.commentId);
                    if (idx != -1) {
                        adapter.treeCommentItems.remove(idx);
                    }
                } else {
                    // The comment still has replies, so it is only marked as deleted.
                    ((Comment) commentItem).deleted = true;
                    // Passing the comment as payload lets the adapter rebind just that item.
                    adapter.notifyItemChanged(commentPosition, commentItem);
                }
                // The snackbar shows in both branches.
                showSnackbar(R.string.deleted_comment, Snackbar.LENGTH_SHORT);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostedComment(CommentPostedEvent event) {
        CommentAdapter adapter = getCommentAdapter();
        // Replies are applied only while resumed; events at other times leave the list as loaded.
        if (adapter != null && isResumed()) {
            String parentPathId = event.parentId;
            Comment newReply = event.comment;

            // A reply without a parent id is not inserted, and neither is one whose parent is not
            // in this list.
            if (TextUtils.isEmpty(parentPathId)) {
                return;
            }

            Pair parentCommentResult = adapter.findItemOfType(parentPathId, Comment.class);
            if (parentCommentResult != null) {
                Integer parentCommentPos = (Integer) parentCommentResult.getSecond();
                // The parent's display item is a ProfileModel; the reply is wrapped in a new one
                // with the same topic title, id and url.
                ProfileModel headerAsProfile = (ProfileModel) adapter.getItemAt(parentCommentPos);
                ProfileModel replyAsProfile = new ProfileModel();
                replyAsProfile.type = "comment";
                replyAsProfile.comment = newReply;
                replyAsProfile.parentTopicTitle = headerAsProfile.parentTopicTitle;
                replyAsProfile.parentTopicId = headerAsProfile.parentTopicId;
                replyAsProfile.parentTopicUrl = headerAsProfile.parentTopicUrl;

                // In treeCommentItems the reply goes right after the parent's own entry.
                int newReplyIndex = adapter.indexOfId(parentPathId) + 1;
                adapter.treeCommentItems.add(newReplyIndex, replyAsProfile);
                int parentPos = parentCommentPos;
                Comment parentComment = (Comment) parentCommentResult.getFirst();
                // Depth is one more than the parent's, so a parent at depth 0 gives a depth 1
                // reply, and the parent's author is recorded on it.
                long replyDepth = parentComment.depth + 1L;
                String parentAuthor = parentComment.author;

                newReply.depth = replyDepth;
                newReply.parentAuthor = parentAuthor;

                List currentList = new ArrayList<>(adapter.differ.getCurrentList());
                // In the displayed list the reply sits directly below the parent, at parentPos +
                // 1, ahead of any earlier replies.
                currentList.add(parentPos + 1, replyAsProfile);
                adapter.submitList(currentList, new CommentPositionCallback(this,
                        parentPos,
                        adapter,
                        0));
            }
        }
    }
}
