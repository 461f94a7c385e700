/*
 * Shows one conversation as a list, loads it through a ViewModel keyed by its URI, and appends
 * posted replies locally. onCreateView reads the URI from saved state or arguments and wires a
 * scroll listener to the hosting activity's app bar. onViewCreated starts the first load, and
 * loadConversation binds the content source and observes its results. logPageViews adds a section
 * header and a footer to each loaded list. refreshContent records the current item count in
 * pendingNewReplyCount, and showPageToast later uses it to report how many items the refresh
 * added.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.TildesLinearLayoutManager;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.messages.SingleConversationActivity;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.TopicOp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.android.material.snackbar.Snackbar;

public class ConversationFragment extends BaseListFragment {
	private static final String ARG_URI = "com.drarelia.android.tildes.ARG_URI";

	private static final String ARG_TITLE = "com.drarelia.android.tildes.ARG_TITLE";

	private static final String KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE = "com.drarelia.android.tildes.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE";

	/**
	 * Used both as the scroll target in onLayoutReady and as the item count that
	 * replyToConversation treats as nothing loaded.
	 */
	public static final int DEFAULT_POSITION;

	static {
		DEFAULT_POSITION = 0;
	}

	public String conversationId;

	public String title;

	public Uri uri;

	/**
	 * -1 means no refresh is pending. refreshContent sets it to the item count before reloading,
	 * and showPageToast consumes it and resets it to -1.
	 */
	public int pendingNewReplyCount = -1;

	/**
	 * Registered while the fragment is visible to the user and unregistered when it is hidden or
	 * its view is first created.
	 */
	public final MenuCallback menuCallback = new MenuCallback(this, 4);

	public Menu menu;

	/**
	 * Created in onCreateView and cleared in onDestroyView, so it exists only while the view does.
	 */
	public ProfileScrollListener statusHelper;

	/**
	 * Because the subscription is sticky, a login event that was already posted is delivered again
	 * on registration, which triggers a reload with the stored URI.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onLogin(LoginEvent e) {
		this.loadConversation(this.uri);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogout(LogoutEvent e) {
		this.loadConversation(this.uri);
	}

	@Override
	public final boolean supportsSavedState() {
		return false;
	}

	@Override
	public final void onContentReady() {
		// Reloads the same conversation with any "after" query parameter removed from the URI, so
		// a refresh asks for the whole conversation again.
		this.loadConversation(UriUtils.removeParam(this.uri, "after"));
	}

	/**
	 * Example: a refresh starts with 20 items, so pendingNewReplyCount is 20. If 23 items come
	 * back, loaded is 3 and the plural message is shown for 3. When loaded is 0 or less no
	 * snackbar appears, but the counter is still reset.
	 */
	@Override
	public final void showPageToast() {
		ConversationAdapter conversationAdapter = this.getConversationAdapter();
		if (conversationAdapter != null && this.pendingNewReplyCount >= 0) {
			int loaded = conversationAdapter.items.size() - this.pendingNewReplyCount;
			if (loaded > 0) {
				String text = this.getResources().getQuantityString(R.plurals.loaded_n_new_replies_snackbar, loaded, loaded);
				// Duration 0 is Snackbar.LENGTH_LONG. The anchor keeps the snackbar above a bottom
				// navigation view when the host has one.
				Snackbar snackbar = Snackbar.make(this.requireView(), text, 0);
				snackbar.setAnchorView(this.getActivity() instanceof BottomNavigationHost ? ((BottomNavigationHost) this.requireActivity()).getNavigationView() : null);
				FragmentActivity host = this.getActivity();
				// A themed host keeps a reference to the snackbar and is notified when it is shown
				// and dismissed.
				if (host instanceof ThemedActivity) {
					ThemedActivity themedActivity = (ThemedActivity) host;
					themedActivity.currentSnackbar = snackbar;
					SnackbarShownHandler shownAction = new SnackbarShownHandler(themedActivity, 1);
					SnackbarDismissedHandler dismissedAction = new SnackbarDismissedHandler(themedActivity, 1);
					snackbar.addCallback(new SnackbarEventsCallback(shownAction, dismissedAction));
					snackbar.show();
				} else {
					snackbar.show();
				}
			}
			this.pendingNewReplyCount = -1;
		}
	}

	@Override
	public final void logPageViews(List items) {
		super.logPageViews(items);
		if (!items.isEmpty()) {
			if (items.get(0) instanceof TopicOp) {
				items.add(1, new CommentSectionHeader((TopicOp) items.get(0)));
			}
			items.add(new InfiniteScrollFooterModel());
		}
	}

	@Override
	public final BaseRecyclerAdapter createAdapter() {
		return new ConversationAdapter(this);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A URI in saved state takes precedence over the one in the fragment arguments.
		Uri uri = BundleUtils.getParcelable(savedInstanceState, ARG_URI, null);
		if (uri == null) {
			uri = BundleUtils.getParcelable(this.getArguments(), ConversationFragment.ARG_URI, null);
		}
		if (uri != null) {
			this.uri = uri;
			this.title = this.getArguments() == null ? null : this.getArguments().getString(ConversationFragment.ARG_TITLE, null);
			// Conversation links have the path /messages/conversations/<id>
			List<String> pathSegments = uri.getPathSegments();
			// Any other path, such as /messages/inbox, leaves conversationId null.
			this.conversationId = pathSegments != null && pathSegments.size() >= 3 && "messages".equals(pathSegments.get(0))
					&& "conversations".equals(pathSegments.get(1)) ? pathSegments.get(2) : null;
			View rootView = super.onCreateView(inflater, container, savedInstanceState);
			getRecyclerView().setLayoutManager(new TildesLinearLayoutManager(1));
			// Lets items draw into the RecyclerView's padding area instead of being clipped at it.
			getRecyclerView().setClipToPadding(false);
			// The cast requires the fragment to be hosted by SingleConversationActivity, otherwise
			// it throws ClassCastException.
			statusHelper = new ProfileScrollListener((InsetsAwareAppBarLayout) ((SingleConversationActivity) requireActivity()).binding.appBarLayout, null, null, getScrollToTopContainer(), null);
			statusHelper.enabled = true;
			if (savedInstanceState != null) {
				Bundle bundle;
				// Restores listener state written by onSaveInstanceState under the same key.
				if ((bundle = savedInstanceState.getBundle(ConversationFragment.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE)) != null) {
					statusHelper.restoreState(bundle);
				}
			}
			// The listener is attached both to the list and to the activity. The activity
			// registration is undone in onDestroyView.
			getRecyclerView().addOnScrollListener(statusHelper);
			((SingleConversationActivity) requireActivity()).addScrollListener(statusHelper);
			return rootView;
		} else {
			ErrorLog.log("No Uri specified in Fragment arguments");
			return null;
		}
	}

	@Override
	public final void onListUpdated(List items) {
		AppCompatActivity activity = (SingleConversationActivity) this.getActivity();
		if (activity != null) {
			ActionBar actionBarHelper = activity.getSupportActionBar();
			if (actionBarHelper != null) {
				// An empty title clears the action bar title instead of leaving the previous one.
				if (!TextUtils.isEmpty(this.title)) {
					actionBarHelper.setTitle(this.title);
				} else {
					actionBarHelper.setTitle(null);
				}
			}
		}
		ConversationAdapter conversationAdapter = this.getConversationAdapter();
		if (conversationAdapter != null) {
			conversationAdapter.notifyDataSetChanged();
		}
		this.scheduleScrollToTop();
	}

	@Override
	public final void onLayoutReady() {
		RecyclerView recyclerView = this.getRecyclerView();
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		// Throws NullPointerException if no adapter has been attached yet.
		Objects.requireNonNull(adapter);
		recyclerView.scrollToPosition(ConversationFragment.DEFAULT_POSITION);
	}

	@Override
	public final void onDestroyView() {
		if ((SingleConversationActivity) this.getActivity() != null) {
			((SingleConversationActivity) this.getActivity()).removeScrollListener(statusHelper);
		}
		statusHelper = null;
		super.onDestroyView();
	}

	@Override
	public final void onUserVisibleChanged(boolean isVisibleToUser) {
		super.onUserVisibleChanged(isVisibleToUser);
		MenuCallback callback = this.menuCallback;
		if (isVisibleToUser) {
			MenuHelper.register(this, callback);
		} else {
			MenuHelper.unregister(this, callback);
			// Feeds the listener a zero-distance scroll against the current list position.
			statusHelper.onScrolled(this.getRecyclerView(), 0, 0);
		}
	}

	@Override
	public final void refreshContent() {
		ConversationAdapter conversationAdapter = this.getConversationAdapter();
		if (conversationAdapter != null) {
			// Snapshot taken before the reload so showPageToast can work out the difference
			// afterwards.
			this.pendingNewReplyCount = conversationAdapter.items.size();
		}
		this.onContentReady();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// statusHelper is null when there is no view, and nothing is saved then.
		if (statusHelper != null) {
			Bundle bundle = new Bundle();
			statusHelper.saveState(bundle);
			outState.putBundle(ConversationFragment.KEY_SCROLL_LISTENER_SAVED_INSTANCE_STATE, bundle);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		statusHelper.onScrolled(this.getRecyclerView(), 0, 0);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MenuHelper.unregister(this, this.menuCallback);
		// The first load happens only on a fresh creation with an empty list. When the fragment is
		// recreated from saved state, no load is started here.
		if (savedInstanceState == null) {
			PageLoader adapter = this.getConversationAdapter();
			Objects.requireNonNull(adapter);
			if (adapter.differ.getCurrentList().isEmpty()) {
				this.loadConversation(this.uri);
			}
		}
	}

	public final ConversationAdapter getConversationAdapter() {
		// Returns null before the view exists or after it is destroyed.
		return this.getRecyclerViewOrNull() != null ? (ConversationAdapter) this.getRecyclerViewOrNull().getAdapter() : null;
	}

	public final void loadConversation(Uri uri) {
		// Stored first so that later reloads from login, logout and onContentReady use this URI.
		this.uri = uri;
		if (this.isAdded()) {
			// If the list is already on screen, only the refresh indicator is shown. Otherwise the
			// list is hidden while loading.
			if (this.getRecyclerView().isShown()) {
				this.setRefreshing(true);
			} else {
				this.setListShown(false, true);
			}
		} else {
			this.setListShown(false, false);
		}
		ViewModelProvider viewModelProvider = new ViewModelProvider(this);
		String key = this.uri.toString();
		// Keyed by the URI string, so a repeat load of the same URI reuses its ViewModel and a
		// different URI gets a separate one.
		TopicsViewModel baseSubclass = viewModelProvider.get(key, TopicsViewModel.class);
		baseSubclass.bindSource(new ContentLoaderHost(this.uri, this.getContext(), 2), this.getViewLifecycleOwner());
		baseSubclass.source.observe(this.getViewLifecycleOwner(), new ResultObserver(this, 3));
	}

	public final void replyToConversation() {
		ConversationAdapter conversationAdapter = (ConversationAdapter) this.getConversationAdapter();
		if (conversationAdapter == null) {
			return;
		}
		// Checks run in order: no adapter, not logged in, then nothing loaded. Each one stops the
		// reply before any dialog opens.
		if (!ChipGroupCheckListener.isLoggedIn()) {
			LoginManager.getInstance().getClass();
			LoginManager.showLoginDialog(R.string.require_login_to_reply, this.loginPrompt, this);
			return;
		}
		if (conversationAdapter.getItemCount() == ConversationFragment.DEFAULT_POSITION) {
			AlertBuilder alertBuilder = new AlertBuilder(this.requireContext());
			alertBuilder.setMessage(R.string.error_conversation_not_loaded_cannot_reply);
			alertBuilder.setPositiveButton(R.string.ok, null);
			alertBuilder.show();
			return;
		}
		View view = this.requireActivity().getCurrentFocus();
		// The focused TextView, if there is one, supplies any selected text to quote in the reply.
		TextView selectedTextView = view instanceof TextView ? (TextView) view : null;
		this.onStartCommentReplyDialog(selectedTextView);
	}

	private void onStartCommentReplyDialog(TextView selectedTextView) {
		String conversationId = this.conversationId;
		CommentReplyDialog dialogFragment = new CommentReplyDialog();
		Bundle bundle = new Bundle();
		String selectedText = CommentReplyDialog.getSelectedText(selectedTextView);
		// With no selection, the dialog gets only the conversation id. With a selection, it is
		// prefilled with the text quoted as markdown and the cursor placed at its end.
		if (TextUtils.isEmpty(selectedText)) {
			dialogFragment = new CommentReplyDialog();
			Bundle conversationArgs = new Bundle();
			conversationArgs.putString("com.drarelia.android.tildes.ARG_CONVERSATION_ID", conversationId);
			dialogFragment.setArguments(conversationArgs);
		} else {
			bundle.putString("com.drarelia.android.tildes.ARG_INITIAL_MARKDOWN", CommentReplyDialog.quoteAsMarkdown(selectedText));
			bundle.putBoolean("com.drarelia.android.tildes.ARG_INITIAL_CURSOR_AT_END", true);
			bundle.putString("com.drarelia.android.tildes.ARG_CONVERSATION_ID", conversationId);
			dialogFragment.setArguments(bundle);
		}
		dialogFragment.show(this.getParentFragmentManager(), "comment_reply");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPostedReply(PostedReplyEvent event) {
		ConversationAdapter conversationAdapter = this.getConversationAdapter();
		if (conversationAdapter != null) {
			AsyncListDiffer pageState = conversationAdapter.differ;
			ArrayList items = conversationAdapter.items;
			// Replies that arrive while the fragment is not resumed are not added here.
			if (this.isResumed()) {
				Comment comment = event.comment;
				// The posted reply gets the id after the last comment's base-36 id
				String previousId = "0";
				for (int i = items.size() - 1; i >= 0; i--) {
					if (items.get(i) instanceof Comment) {
						long l = Long.parseLong(((Identifiable) items.get(i)).getId(), 36) + 1;
						previousId = Long.toString(l, 36);
						break;
					}
				}
				comment.commentId = previousId;
				int insertIndex = 0;
				for (int i = items.size() - 1; i >= 0; --i) {
					if (items.get(i) instanceof Comment) {
						insertIndex = i + 1;
						break;
					}
				}
				// Inserted just after the last Comment, or at index 0 when there is none, so it
				// comes before the footer.
				items.add(insertIndex, comment);
				int index = conversationAdapter.getItemCount() - 1;
				while (index >= 0) {
					if (conversationAdapter.getItemAt(index) instanceof Comment) {
						int begin = index + 1;
						// A new list is built because AsyncListDiffer ignores a resubmitted list
						// that is the same instance. The differ's list is updated separately from
						// items, using the same rule for where to insert.
						List updated = new ArrayList<>(pageState.getCurrentList());
						updated.add(begin, comment);
						pageState.submitList(updated, null);
						return;
					}
					index--;
				}
				int begin = 0;
				List updated = new ArrayList<>(pageState.getCurrentList());
				updated.add(begin, comment);
				pageState.submitList(updated, null);
			}
		}

	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onToggleRevealDetails(ToggleRevealEvent event) {
		ConversationAdapter conversationAdapter = this.getConversationAdapter();
		if (conversationAdapter != null && this.isAdded()) {
			final Object item = event.model;
			if (item instanceof Comment) {
				// The returned pair holds the matching item and its adapter position, so only that
				// row is rebound after its text is rebuilt.
				Pair foundItem = conversationAdapter.findItemOfType(((Comment) item).commentId, Comment.class);
				if (foundItem != null) {
					((Comment) foundItem.getFirst()).buildRenderedText(this.requireContext());
					conversationAdapter.notifyItemChanged((Integer) foundItem.getSecond());
				}
			}
		}
	}
}
