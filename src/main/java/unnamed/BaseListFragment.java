/*
 * Base fragment for a swipe-to-refresh RecyclerView screen that has an empty state, a progress
 * view, a scroll-to-top button and a floating action button. Subclasses supply the adapter through
 * createAdapter and load data in refreshContent. onCreateView gathers the layout's views into an
 * EmptyStateViews holder and wires up the adapter, its observer and the listeners. onDestroyView
 * undoes that wiring and nulls the holder, so most helpers work only while a view exists. On a
 * state save, the list items are handed to StateSaveTask under a random key kept both in the
 * bundle and in the static savedModelFilenames map, and onViewCreated fetches them back with
 * ModelFetchTask when the restored adapter is empty. Rows are found by the tags on clicked views,
 * and EventBus events delivered on the main thread update the matching row in place.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.messages.SingleConversationActivity;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.CommentNotification;
import com.drarelia.android.tildes.models.PageDividerModel;
import com.drarelia.android.tildes.models.ProfileModel;
import com.drarelia.android.tildes.models.StyledTextData;
import com.drarelia.android.tildes.models.Topic;
import com.drarelia.android.tildes.user.ProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Base class for fragments that show a main list view.
 */
public abstract class BaseListFragment extends BaseFragment {
	/**
	 * Shared by every instance; scrollToFirstItemThen uses the accelerating one to slide the list
	 * down and out.
	 */
	public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0F);
	public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2.0F);

	/**
	 * Static, so it is shared by every list fragment in the process and emptied only when the
	 * process restarts. Each key is a prefix made in onSaveInstanceState, mapped to the filenames
	 * written for that save; onViewCreated removes the entry it consumes.
	 */
	public static final HashMap<String, ArrayList<String>> savedModelFilenames = new HashMap<>();

	/**
	 * Kept across onDestroyView, unlike the views, so onCreateView calls createAdapter only when
	 * this is still null.
	 */
	public BaseRecyclerAdapter adapter;
	public RecyclerView.ItemAnimator itemAnimator;
	public AdapterObserver adapterObserver;
	public ListHelper listHelper;
	public EmptyStateViews views;
	public int swipeRefreshDistance;
	public int swipeRefreshCircleDiameter;
	public int longAnimDuration;
	public int translationDuration;
	/**
	 * Mirrors whether the list container is visible, so setListShown can skip work when the state
	 * does not change; onCreateView seeds it from the RecyclerView's actual visibility.
	 */
	public boolean listShown;

	/**
	 * The restore task currently running, if any; onViewCreated cancels it before it starts a new
	 * one.
	 */
	public ModelFetchTask fetchTask;

	/**
	 * Prefix of the most recent save, also the key into savedModelFilenames. The two previous*
	 * fields hold the save before it until the next StateSaveTask is started, and that start
	 * clears them.
	 */
	public String savedStateKey;
	public String previousSavedStateKey;
	public ArrayList<String> previousSavedFilenames;

	public Insets scrollButtonMargins;
	/**
	 * Both inset holders start as Insets.NONE, so updateFabMargins and updateScrollButtonMargins
	 * add nothing extra until these fields are replaced.
	 */
	public Insets fabMargins = scrollButtonMargins = Insets.NONE;

	public final ActivityResultLauncher loginPrompt;

	public final ScrollToFirstItemAction pendingRemovalAction;
	public final ScrollToFirstItemAction scrollAction;

	@SuppressWarnings("this-escape")
	public BaseListFragment() {
		LoginManager.getInstance().getClass();
		// AndroidX requires registerForActivityResult to run before the fragment is created, which
		// is why the launcher is built here in the constructor and not in a lifecycle method.
		ActivityResultHandler resultHandler = new ActivityResultHandler(3);
		loginPrompt = (ActivityResultLauncher) registerForActivityResult(
				new SafeActivityResultContract(24, null, null), resultHandler);
		// Both actions scroll back to the first item and differ only by their mode argument.
		// pendingRemovalAction is the end action of the slide-out animation in
		// scrollToFirstItemThen.
		pendingRemovalAction = new ScrollToFirstItemAction(this, 0);
		scrollAction = new ScrollToFirstItemAction(this, 1);
		deferredRunnable = new ListRunnable(this, 1);
		layoutChangeListener = new LayoutChangeListener(this, 3);
		scrollToTopRunnable = new ListRunnable(this, 0);
	}


	@Override
	public final void onAttach(@NonNull Context context){
		super.onAttach(context);
		// Both durations come from the platform's long animation time. scrollToFirstItemThen uses
		// one as the delay after a smooth scroll and the other as the slide-out duration.
		translationDuration =
				longAnimDuration = getResources().getInteger(android.R.integer.config_longAnimTime);
	}

	public void showPageToast() {
		// Always shows the page number as 1.
		Toast.makeText(getActivity(), getString(R.string.page_num, Integer.valueOf(1)), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Builds names like "Topic-42-com.example.Frag-<uuid>" from the model's simple class name, its
	 * id and the save prefix.
	 */
	public static @NotNull String modelFilename(@NotNull Identifiable model, @NotNull String prefix) {
		return model.getClass().getSimpleName() + '-' + model.getId() + '-' + prefix;
	}
	
	/**
	 * Appends ".filenames.txt" to the key, so "abc" becomes "abc.filenames.txt".
	 */
	public static @NotNull String filenamesListName(@NotNull String uuid2){
		return uuid2 + ".filenames.txt";
	}
	
	/**
	 * A subclass opts out of item saving by implementing NonRestorableListFragment;
	 * onSaveInstanceState then saves only the adapter's own state.
	 */
	public boolean supportsSavedState() {
		return !(this instanceof NonRestorableListFragment);
	}
	
	/**
	 * Starts a preload for every PreloadableModel in the new list. requireContext throws if the
	 * fragment is detached, so this must run while it is attached.
	 */
	public void onListUpdated(@NotNull List models) {
		for (Identifiable model : (List<Identifiable>) models) {
			if (model instanceof PreloadableModel) {
				PreloadableModel preloadable = (PreloadableModel) model;
				Preloader.preload(preloadable.getPreloadKey(), preloadable.getPreloadKind(),
						preloadable.getPreloadData(requireContext()));
			}
		}
	}

	public void onModelsAppended(@NotNull List models) {
	}

	/**
	 * Only BottomNavigationHost activities get the listener. requestLayout forces a layout pass so
	 * the listener fires at least once, even if the navigation view never changes size.
	 */
	public final void watchAppBarLayout() {
		if (getActivity() instanceof BottomNavigationHost){
			View navigationView = ((BottomNavigationHost)getActivity()).getNavigationView();
			navigationView.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
			navigationView.requestLayout();
		}
	}

	/**
	 * Hook called from onViewCreated before any saved state is restored; the default does nothing.
	 */
	public void onLayoutReady() {
	}

	/** Moves the app bar and bottom navigation with the list; set by the screens that have them. */
	public ScrollStatusHelper statusHelper;

	/** The frame around the list and its scroll-to-top button. */
	public final View getListContainer() {
		return views.listContainer;
	}

	/** Loads the screen's content again (a refresh). */
	public void onContentReady() {
	}

	/** Adds a screen's own rows (headings, footer) to a loaded page's items before they are shown. */
	public void logPageViews(List items) {
	}

	/**
	 * Finds the adapter position of the row containing the given view, then steps forward to the
	 * next PageDividerModel. With dividers at 0, 10 and 20, a view in row 12 scrolls to 20, and a
	 * view on divider 10 also goes to 20 because the search starts one row past it. With no later
	 * divider, the list scrolls to its last row. A view outside any row gives -1, and nothing
	 * happens.
	 */
	public final void scrollToNextPageDivider(@Nullable View recyclerView) {
		RecyclerView recyclerView1 = getRecyclerView();
		int firstVisibleItemPosition;
		{
			View v1 = recyclerView1.findContainingItemView(recyclerView);
			if (v1 == null)
				firstVisibleItemPosition = -1;
			else {
				RecyclerView.ViewHolder vh = recyclerView1.getChildViewHolder(v1);
				if (vh == null)
					firstVisibleItemPosition = -1;
				else
					firstVisibleItemPosition = vh.getAbsoluteAdapterPosition();
			}
		}
		if (firstVisibleItemPosition != -1) {
			BaseRecyclerAdapter adapter = getAdapter2();
			if (adapter != null){
				int itemCount = adapter.getItemCount();
				do {
					++firstVisibleItemPosition;
					if (firstVisibleItemPosition >= itemCount) {
						firstVisibleItemPosition = -1;
						break;
					}
				} while (!(adapter.getItemAt(firstVisibleItemPosition) instanceof PageDividerModel));
				if (firstVisibleItemPosition == -1){
					getRecyclerView().smoothScrollToPosition(adapter.getItemCount() - 1);
				} else {
					getRecyclerView().smoothScrollToPosition(firstVisibleItemPosition);
				}
			}
		}
	}

	/**
	 * Looks up the Comment row by id and rebinds it, passing the model as payload so the adapter
	 * can update the row in part.
	 */
	public void updateComment(@NotNull String commentId) {
		BaseRecyclerAdapter adapter = getAdapter2();
		if (adapter != null) {
			Pair wc = adapter.findItemOfType(commentId, Comment.class);
			if (wc != null && wc.getSecond() != null){
				adapter.notifyItemChanged((Integer) wc.getSecond(), wc.getFirst());
			}
		}
	}

	/**
	 * Same as updateComment but for Topic rows; it does nothing when the adapter or the row is
	 * missing.
	 */
	public void updateTopic(@NotNull String topicId){
		BaseRecyclerAdapter adapter = getAdapter2();
		if (adapter != null){
			Pair wc = adapter.findItemOfType(topicId, Topic.class);
			if (wc != null && wc.getSecond() != null){
				adapter.notifyItemChanged((Integer) wc.getSecond(), wc.getFirst());
			}
		}
	}

	/**
	 * The callback changes the found item and returns whether anything changed; the row is rebound
	 * only when it returns true, which avoids redundant redraws.
	 */
	public void updateTopicState(@NotNull String topicId, @NotNull TopicUpdater callback) {
		BaseRecyclerAdapter adapter = getAdapter2();
		if (adapter != null) {
			Pair wc = adapter.findItemOfType(topicId, Topic.class);
			if (wc != null && wc.getSecond() != null && wc.getFirst() != null){
				if (callback.apply((PlaybackControls) wc.getFirst()))
					adapter.notifyItemChanged((Integer) wc.getSecond(), wc.getFirst());
			}
		}
	}

	/**
	 * Finds the row by id alone, whatever its type, and rebinds it with the LOCK payload.
	 * onVoteClick uses this to redraw a vote right away.
	 */
	public final void refreshVote(@NotNull String topicId) {
		BaseRecyclerAdapter adapter = getAdapter2();
		if (adapter != null) {
			Pair wc = adapter.findItemById(topicId);
			if (wc != null && wc.getSecond() != null){
				adapter.notifyItemChanged((Integer) wc.getSecond(), BaseRecyclerAdapter.LOCK);
			}
		}
	}

	/**
	 * The TAG_VIEW_CLICK tag holds the Comment bound to the row. The profile URI travels as the
	 * intent data, and the activity is named explicitly.
	 */
	public final void onProfileClick(@NotNull View view) {
		Comment comment = (Comment)view.getTag(R.id.TAG_VIEW_CLICK);
		if (comment == null){
			return;
		}
		startActivity(new Intent(Intent.ACTION_VIEW,
				Endpoints.profileUri(comment.author),
				requireContext().getApplicationContext(), ProfileActivity.class));
	}

	/**
	 * Queues a CommentMarkdownTask on TaskRunner's serial executor with the comment's id, group
	 * and topic id.
	 */
	public final void onCommentClick(@NotNull View view) {
		Comment comment = (Comment)view.getTag(R.id.TAG_VIEW_CLICK);
		ViewBinder.performFeedback(view);
		new CommentMarkdownTask(this, comment.commentId, comment.group, comment.topicId, requireContext())
				.executeOnExecutor(TaskRunner.SERIAL_EXECUTOR, new Void[0]);
	}

	/**
	 * The label lists are copied into ArrayLists because Bundle.putStringArrayList takes only that
	 * type; the dialog is shown under the tag "labels_dialog".
	 */
	public final void onLabelsClick(@NotNull View view){
		Comment comment = (Comment)view.getTag(R.id.TAG_VIEW_CLICK);
		if (comment == null){
			return;
		}
		CommentFragment labelsDialogFragment = new CommentFragment();
		Bundle args = new Bundle();
		args.putString("com.drarelia.android.tildes.ARG_COMMENT_ID", comment.commentId);
		args.putStringArrayList("com.drarelia.android.tildes.ARG_ALLOWED_LABELS",
				new ArrayList<>(comment.allowedLabels));
		args.putStringArrayList("com.drarelia.android.tildes.ARG_USER_LABELS",
				new ArrayList<>(comment.userLabels));
		labelsDialogFragment.setArguments(args);
		labelsDialogFragment.show(getParentFragmentManager(),"labels_dialog");
	}

	/**
	 * The menu's options depend on who wrote the comment and where it is shown. View profile needs
	 * a non-empty author and a comment that is neither deleted nor removed, and it is hidden
	 * inside ProfileActivity. View markdown appears only for other users' comments, and delete
	 * only for the current user's own, both outside SingleConversationActivity.
	 */
	public final void onMoreActionsClick(@NotNull View view){
		Comment comment = (Comment)view.getTag(R.id.TAG_VIEW_CLICK);
		boolean enableDelete = comment.isByCurrentUser();
		PopupMenu popupMenu = new PopupMenu(requireContext(), view);
		popupMenu.inflate(R.menu.comment_more_actions_popup);
		Menu menu = popupMenu.getMenu();
		menu.findItem(R.id.menu_view_profile).setVisible(
				!TextUtils.isEmpty(comment.author) &&
						!comment.isDeletedOrRemoved() &&
						!(getActivity() instanceof ProfileActivity));
		menu.findItem(R.id.menu_view_profile).setTitle(
				getString(R.string.user_s_profile, comment.author));

		menu.findItem(R.id.menu_view_markdown).setVisible(
				!enableDelete && !(getActivity() instanceof SingleConversationActivity));
		menu.findItem(R.id.menu_delete).setVisible(enableDelete &&
				!(getActivity() instanceof SingleConversationActivity));

		popupMenu.setOnMenuItemClickListener(new DispatchingTask(this, comment, view, 2));
		popupMenu.show();
	}

	/**
	 * Returns without a dialog when there is no comment or no reasons.
	 */
	public final void onExemplaryClick(@NotNull View view) {
		Comment comment = (Comment)view.getTag(R.id.TAG_VIEW_CLICK);
		if (comment == null || comment.exemplaryReasons == null || comment.exemplaryReasons.isEmpty())
			return;
		// Bullets each reason and puts a blank line between them, so ["a", "b"] becomes "• a\n\n•
		// b".
		String exemplaryReasonsStr = "\u2022 " + TextUtils.join("\n\n\u2022 ", comment.exemplaryReasons);
		AlertDialog.Builder exemplaryAlertBuilder = new AlertDialog.Builder(requireContext());
		exemplaryAlertBuilder.setTitle(R.string.exemplary);
		exemplaryAlertBuilder.setMessage(exemplaryReasonsStr);
		exemplaryAlertBuilder.setPositiveButton(R.string.done, null);
		exemplaryAlertBuilder.show();
	}

	/**
	 * Relative URLs, and topics with no source site name, open the in-app comments page. Any other
	 * topic posts TopicOpenedEvent, records the visit and opens its URL. The fragment manager is
	 * passed only when the context is MainActivity.
	 */
	public final void onTopicClick(@NotNull View view) {
		String topicId = (String)view.getTag(R.id.TAG_TOPIC_ID);
		if (topicId == null || getAdapter2() == null)
			return;
		Pair wc = getAdapter2().findItemOfType(topicId, Topic.class);
		if (wc == null)
			return;
		Topic topic = (Topic) wc.getFirst();
		getAdapter2().setSelectedTopic(topicId);
		// The adapter marks the tapped topic selected before either path runs, so the highlight is
		// set even for an in-app open.
		if (topic.isRelativeUrl() || TextUtils.isEmpty(topic.sourceSiteName)) {
			openTopicDetails(topic);
			return;
		}
		EventBus.getDefault().post(new TopicOpenedEvent(topicId));
		VisitedLinks.recordVisit(Uri.parse(topic.url));
		// The parsed Uri is cached on the topic, so later taps skip parsing.
		if (topic.parsedUrl == null)
			topic.parsedUrl = Uri.parse(topic.url);
		Endpoints.openUri(topic.parsedUrl, topic.getCommentsUri(), topic.title,
				(getContext() instanceof MainActivity) ? getParentFragmentManager() : null,
				requireActivity(), NavigationTransition.FROM_TOPICS_OPEN_BROWSER);
	}

	/**
	 * The TAG_VOTED tag holds the current vote, so a voted topic gets an unvote and an unvoted one
	 * a vote. refreshVote redraws the row at once; onTopicVote then applies the server's answer.
	 */
	public final void onVoteClick(@NotNull View view) {
		String topicId = (String)view.getTag(R.id.TAG_TOPIC_ID);
		Boolean isVoted = (Boolean)view.getTag(R.id.TAG_VOTED);
		if (Session.isLoggedIn()) {
			if (isVoted)
				Check.vote(topicId, false);
			else
				Check.vote(topicId, true);
			refreshVote(topicId);
		} else {
			// Signed-out users get the login dialog, and its result comes back through
			// loginPrompt.
			LoginManager.getInstance().getClass();
			LoginManager.showLoginDialog(R.string.require_login_to_vote, loginPrompt, this);
		}
	}

	/**
	 * Marks the comments as visited, and for a relative URL the link too, since that link is the
	 * comments page. The topic opens through MainActivity with its title, and
	 * EXTRA_JUMP_TO_COMMENTS controls whether the comments page scrolls to the comments.
	 */
	public void openTopic(@NotNull Topic topic, boolean scrollToComments) {
		topic.visitedComments = true;
		if (topic.isRelativeUrl()) {
			topic.visitedLink = true;
		}

		Bundle bundle = new Bundle();
		bundle.putString("com.drarelia.android.tildes.EXTRA_TOPIC_TITLE", topic.title);
		bundle.putBoolean("com.drarelia.android.tildes.EXTRA_JUMP_TO_COMMENTS", scrollToComments);
		bundle.putBoolean("com.drarelia.android.tildes.EXTRA_FROM_TOPIC_TAP", true);

		MainActivity.launchFromContext(topic.getCommentsUri(), requireActivity(), bundle);
	}

	/**
	 * Same as openTopic except that it never sets EXTRA_JUMP_TO_COMMENTS.
	 */
	public void openTopicDetails(@NotNull Topic topic) {
		topic.visitedComments = true;
		if (topic.isRelativeUrl()) {
			topic.visitedLink = true;
		}

		Bundle bundle = new Bundle();
		bundle.putString("com.drarelia.android.tildes.EXTRA_TOPIC_TITLE", topic.title);
		bundle.putBoolean("com.drarelia.android.tildes.EXTRA_FROM_TOPIC_TAP", true);

		MainActivity.launchFromContext(topic.getCommentsUri(), requireActivity(), bundle);
	}

	/**
	 * Saves in three stages, all only while a RecyclerView adapter exists. First, a non-empty list
	 * gets a new prefix and filename list. Next, a StateSaveTask is started for the current
	 * prefix. Last, the adapter's own state is stored in a nested bundle that onViewCreated reads
	 * back.
	 */
	@Override
	public void onSaveInstanceState(@NotNull Bundle outState) {
		if (getAdapter2() != null) {
			if (!supportsSavedState()) {
				Object[] args = new Object[0];
				AppLog.INSTANCE.getClass();
				LogWriter.debug(args);
			} else if (getAdapter2() != null) {
				@NotNull List<Identifiable> models = getAdapter2().getItems();
				if (!models.isEmpty()) {
					String previousStateKey = savedStateKey;
					// The last save's filename list leaves the shared map and is kept in the
					// previous* fields so it can go to the next StateSaveTask. For example, a
					// second save passes the first save's prefix and list along with the new one.
					@Nullable ArrayList<String> previousFilenames = previousStateKey != null
							? savedModelFilenames.remove(previousStateKey)
							: null;
					
					previousSavedStateKey = previousStateKey;
					previousSavedFilenames = previousFilenames;
					
					// The random UUID keeps each save's prefix unique, even for two saves of the
					// same fragment class.
					String prefix = getClass().getName() + '-' + UUID.randomUUID();
					ArrayList<String> filenames = new ArrayList<>();
					
					// transient row types are not written to disk
					@NotNull Iterator<Identifiable> it = models.iterator();
					while (it.hasNext()) {
						Identifiable model = it.next();
						Class<?> modelClass = model.getClass();
						// Exact class comparison means only these three classes are skipped; their
						// subclasses still get filenames.
						if (modelClass != CommentSectionHeader.class && modelClass != TransientModel.class && modelClass != UnsavableModel.class)
							filenames.add(modelFilename(model, prefix));
					}
					
					outState.putString("modelFilenamesKey", prefix);
					
					savedStateKey = prefix;
					savedModelFilenames.put(prefix, filenames);
				}
			}
			
			// Runs whenever a prefix is still in the map, including for a fragment that does not
			// support saved state but saved earlier.
			if (savedStateKey != null) {
				ArrayList<String> filenames = savedModelFilenames.get(savedStateKey);
				if (getAdapter2() != null && filenames != null) {
					@NotNull List<Identifiable> models = getAdapter2().getItems();
					if (!models.isEmpty()) {
						String previousStateKey = previousSavedStateKey;
						ArrayList<String> previousFilenames = previousSavedFilenames;
						
						// The previous key and list are handed over only once; clearing them here
						// stops a later save from passing them again.
						previousSavedStateKey = null;
						previousSavedFilenames = null;
						
						AsyncRequestTask t = new StateSaveTask(savedStateKey, previousStateKey, previousFilenames);
						// The array holds every item, including the skipped row types, so it can
						// be longer than the filename list.
						Identifiable[] modelsArray = models.toArray(new Identifiable[0]);
						t.executeOnExecutor(TaskRunner.POOL_EXECUTOR, modelsArray);
					}
				}
			}
			
			// Save the loader's state
			Bundle loaderBundle = new Bundle();
			getAdapter2().saveState(loaderBundle);
			outState.putBundle(
					"com.drarelia.android.tildes.KEY_ADAPTER_SAVED_INSTANCE_STATE", loaderBundle);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered at the first resume and unregistered only in onDestroy, so the subscriber
		// stays registered while paused or stopped (EventBus refuses a second registration).
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Re-measures on layout changes through LayoutChangeListener mode 1; a new listener is
		// added on every resume.
		requireView().addOnLayoutChangeListener(
				new LayoutChangeListener(this, 1));
	}

	@Override
	public final void onDestroy() {
		// Pairs with the registration made in onResume.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.base_list_fragment, container, false);
		int idx;
		TextView emptyTextSubtitle = (TextView)ViewBindings.findChildViewById(
				view,idx = R.id.empty_text_subtitle);
		if(emptyTextSubtitle!=null){
			TextView emptyTextTitle = (TextView)ViewBindings.findChildViewById(
					view,idx = R.id.empty_text_title);
			if (emptyTextTitle!=null){
				LinearLayout emptyViewContainer = (LinearLayout)ViewBindings.findChildViewById(
						view,idx = R.id.empty_view_container);
				if(emptyViewContainer!=null){
					FloatingActionButton fab = (FloatingActionButton)ViewBindings.findChildViewById(
							view, idx = R.id.fab);
					if(fab!=null){
						View lastTopOfRecyclerView = ViewBindings.findChildViewById(
								view,idx = R.id.focus_dummy);
						if(lastTopOfRecyclerView!=null){
							FrameLayout listContainer = (FrameLayout)ViewBindings.findChildViewById(
									view, idx = R.id.listContainer);
							if(listContainer!=null){
								RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(
										view, idx = R.id.recycler_view);
								if(recyclerView!=null){
									View recyclerViewProgress = ViewBindings.findChildViewById(
											view, idx = R.id.recycler_view_progress);
									if(recyclerViewProgress!=null){
										// The progress view is wrapped in a TextViewHelperState;
										// setListShown later reads the LinearLayout back through
										// its root field.
										TextViewHelperState recyclerViewProgress1 = new TextViewHelperState(
												25,(LinearLayout)recyclerViewProgress);
										Button scrollToTopButton = (Button)ViewBindings.findChildViewById(
												view, idx = R.id.scroll_to_top_button);
										if(scrollToTopButton!=null){
											FrameLayout scrollToTopButtonContainer = (FrameLayout)ViewBindings.findChildViewById(
													view, idx = R.id.scroll_to_top_button_container);
											if(scrollToTopButtonContainer!=null){
												SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(
														view, idx = R.id.swipe_refresh_layout);
												if(swipeRefreshLayout!=null){
													this.views = new EmptyStateViews(
															(FrameLayout)view, emptyTextSubtitle,emptyTextTitle,
															emptyViewContainer, fab,lastTopOfRecyclerView,
															listContainer,recyclerView, recyclerViewProgress1,
															scrollToTopButton,scrollToTopButtonContainer,
															swipeRefreshLayout);
													swipeRefreshDistance = getResources().getDimensionPixelOffset(R.dimen.swipe_refresh_distance);
													swipeRefreshCircleDiameter = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_circle_diameter);
													// The default onFabCreated starts watching the
													// bottom navigation layout, so the holder must be
													// filled before this call.
													onFabCreated((FloatingActionButton) views.fab);
													itemAnimator = createItemAnimator();
													((RecyclerView) views.recyclerView).setItemAnimator(itemAnimator);

													// The adapter survives onDestroyView, so a recreated
													// view reuses the existing items.
													if (adapter == null){
														adapter = createAdapter();
													}

													adapterObserver = new AdapterObserver(adapter,
															null,(SwipeRefreshLayout) views.swipeRefreshLayout,
															(LinearLayout) views.emptyViewContainer);
													adapter.registerAdapterDataObserver(adapterObserver);
													// PREVENT_WHEN_EMPTY makes RecyclerView hold back
													// its saved scroll position until the adapter has
													// items, such as items fetched back after a restore.
													adapter.setStateRestorationPolicy(
															RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
													// Syncs the swipe spinner and the empty view with
													// the adapter's current contents before the
													// RecyclerView is attached.
													adapterObserver.refresh();
													getRecyclerView().setAdapter(adapter);

													((SwipeRefreshLayout) views.swipeRefreshLayout).setOnRefreshListener(new RefreshListener(BaseListFragment.this,0));
													((SwipeRefreshLayout) views.swipeRefreshLayout).setColorSchemeResources(R.color.swipe_refresh_color);
													((SwipeRefreshLayout) views.swipeRefreshLayout).setProgressBackgroundColorSchemeResource(R.color.swipe_refresh_background);

													((LinearLayout) views.emptyViewContainer).setOnClickListener(
															new ScrollOnClickListener(BaseListFragment.this,0));

													listShown = ((RecyclerView) views.recyclerView).getVisibility() == View.VISIBLE;

													((Button) views.scrollToTopButton).setOnClickListener(
															new ScrollOnClickListener(BaseListFragment.this,1));
													((FrameLayout) views.scrollToTopButtonContainer).addOnLayoutChangeListener(
															new MarginListener(0));
													((RecyclerView) views.recyclerView).addOnScrollListener(scrollListener);
													// Each insets listener gets its own mode, for the
													// scroll button, the list and the fab respectively.
													ViewCompat.setOnApplyWindowInsetsListener((Button) views.scrollToTopButton, new WindowInsetsApplier(BaseListFragment.this, 1));
													ViewCompat.setOnApplyWindowInsetsListener((RecyclerView) views.recyclerView, new WindowInsetsApplier(BaseListFragment.this, 2));
													ViewCompat.setOnApplyWindowInsetsListener((FloatingActionButton) views.fab, new WindowInsetsApplier(BaseListFragment.this, 3));
													// The app bar's initial height becomes the list's
													// top padding and the spinner's offset; the layout
													// listener keeps both in step later, and
													// onDestroyView removes it.
													if (views != null &&
															getActivity() instanceof NavigationHost){
														View appBarLayout = ((NavigationHost)
																getActivity()).getAppBarLayout();
														appBarLayout.addOnLayoutChangeListener(
																layoutChangeListener);
														int height = appBarLayout.getHeight();
														setRecyclerTopPadding(height);
														updateSwipeRefreshOffset(height);
													}

													return view;
												}
											}
										}
									}
								}

							}
						}

					}

				}

			}

		}
		// Reached only when a lookup above returned null; logs a fatal error that names the
		// missing id and then returns no view.
		ErrorLog.fatal("Missing required view with ID: ".concat(
				view.getResources().getResourceName(idx)));
		return null;
	}

	@Override
	public void onDestroyView() {
		// Removes the app bar listener added in onCreateView, since the activity's app bar
		// outlives this view.
		if (getActivity() instanceof NavigationHost){
			((NavigationHost)getActivity()).getAppBarLayout().removeOnLayoutChangeListener(
					layoutChangeListener);
		}
		// The adapter is read before setAdapter(null) clears it from the RecyclerView, so the
		// observer can still be unregistered afterwards.
		BaseRecyclerAdapter loader = getAdapter2();
		getRecyclerView().setAdapter(null);
		if (loader != null) {
			loader.unregisterAdapterDataObserver(adapterObserver);
		}
		getRecyclerView().removeOnScrollListener(scrollListener);
		super.onDestroyView();
		// Cleared after super.onDestroyView. From here, the getters that call requireNonNull
		// throw, while getAdapter2 and getRecyclerViewOrNull return null.
		views = null;
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Object recyclerView = views.recyclerView;
		onLayoutReady();
		if (savedInstanceState != null) {
			BaseRecyclerAdapter loader = getAdapter2();
			Objects.requireNonNull(loader);
			@Nullable Bundle bundle = savedInstanceState.getBundle(
					"com.drarelia.android.tildes.KEY_ADAPTER_SAVED_INSTANCE_STATE");
			if (bundle != null) {
				loader.restoreState(bundle);
			}

			if (loader.getItemCount() == 0) {
				setListShown(false, false);
				
				// reload the models written to disk by onSaveInstanceState
				@Nullable String filenamesListName = savedInstanceState.getString("modelFilenamesKey");
				if (filenamesListName != null) {
					// After a process restart the static map is empty, so this list can be null;
					// ModelFetchTask still receives the prefix.
					@Nullable ArrayList<String> savedModelFilenamesList = savedModelFilenames.remove(filenamesListName);
					AsyncRequestTask previousTask = fetchTask;
					// Only one restore may run at a time, so an unfinished earlier fetch is
					// cancelled and replaced.
					if (previousTask != null && !previousTask.cancelled.get()) {
						Object[] args = new Object[0];
						AppLog.INSTANCE.getClass();
						LogWriter.warn(args);
						TaskRunner.cancel(fetchTask);
					}
					
					fetchTask = new ModelFetchTask(savedModelFilenamesList, filenamesListName, this);
					fetchTask.executeOnExecutor(TaskRunner.POOL_EXECUTOR, new Void[0]);
					return;
				}
				Object[] args = new Object[0];
				AppLog.INSTANCE.getClass();
				LogWriter.debug(args);
				refreshContent();
			}
		}
	}

	/**
	 * Default does nothing; subclasses load their content here.
	 */
	public void refreshContent() {
	}

	/**
	 * Called for a refresh request; by default it just reloads through refreshContent.
	 */
	public void onRefreshRequested() {
		refreshContent();
	}

	@Override
	public void onConfigurationChanged(@NotNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		updateScrollButtonMargins();
		Transitions.fadeLayout((FrameLayout) views.scrollToTopButtonContainer,500L);
		updateFabMargins();

		View nav = null;
		if (getActivity() instanceof BottomNavigationHost){
			nav = ((BottomNavigationHost)getActivity()).getNavigationView();
		}
		if (nav!=null){
			nav.addOnLayoutChangeListener(new LayoutChangeListener(this, 2));
		}
		RecyclerView v = getRecyclerViewOrNull();
		if(v!=null){
			v.addOnLayoutChangeListener(new MarginListener(1));
			final ViewActionRunnable r = new ViewActionRunnable(v, 7);
			handler.post(r);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again re-runs the list's margin listener and posted action, as a
		// configuration change does.
		if (!hidden) {
			final View view = getRecyclerViewOrNull();
			if (view != null){
				view.addOnLayoutChangeListener(new MarginListener(1));
				final ViewActionRunnable r = new ViewActionRunnable(view, 7);
				handler.post(r);
			}
		}
	}

	/**
	 * Throws NullPointerException when no view exists, that is, before onCreateView or after
	 * onDestroyView.
	 */
	public final FrameLayout getScrollToTopContainer(){
		EmptyStateViews views = this.views;
		Objects.requireNonNull(views);
		return (FrameLayout) views.scrollToTopButtonContainer;
	}

	public final RecyclerView getRecyclerView(){
		EmptyStateViews views = this.views;
		Objects.requireNonNull(views);
		return (RecyclerView) views.recyclerView;
	}

	/**
	 * Mirror of scrollToNextPageDivider, stepping backward from the row holding the view. With
	 * dividers at 0, 10 and 20, row 12 scrolls to 10 and divider 10 scrolls to 0. With no earlier
	 * divider, the list goes to position 0.
	 */
	public final void scrollToPrevPageDivider(@Nullable View recyclerView) {
		RecyclerView recyclerView1 = getRecyclerView();
		int l02;
		{
			View v1 = recyclerView1.findContainingItemView(recyclerView);
			if (v1 == null)
				l02 = -1;
			else {
				RecyclerView.ViewHolder vh = recyclerView1.getChildViewHolder(v1);
				if (vh == null)
					l02 = -1;
				else
					l02 = vh.getAbsoluteAdapterPosition();
			}
		}
		if (l02 != -1) {
			BaseRecyclerAdapter adapter = getAdapter2();
			if (adapter != null){
				int index = l02;
				do {
					--index;
					if (index < 0){
						index = -1;
						break;
					}
				} while (!(adapter.getItemAt(index) instanceof PageDividerModel));
				if (index == -1){
					getRecyclerView().smoothScrollToPosition(0);
				} else {
					getRecyclerView().smoothScrollToPosition(index);
				}
			}
		}
	}
	
	/**
	 * Reads the adapter from the RecyclerView, not from the adapter field, so it returns null once
	 * the view is gone even though the field still holds the adapter.
	 */
	public final BaseRecyclerAdapter getAdapter2() {
		EmptyStateViews views = this.views;
		if (views != null) {
			return (BaseRecyclerAdapter) ((RecyclerView) views.recyclerView).getAdapter();
		}
		return null;
	}

	/**
	 * Default is zero.
	 */
	public int getInitialOffset(@NotNull WindowInsetsCompat state) {
		return 0;
	}

	/**
	 * Extra distance added to the end of the swipe spinner's travel in updateSwipeRefreshOffset;
	 * the default adds none.
	 */
	public int getExtraPadding() {
		return 0;
	}

	/**
	 * Called only when the adapter field is null, which is once per fragment instance unless the
	 * field is cleared.
	 */
	public abstract BaseRecyclerAdapter createAdapter();

	public final ScrollListener scrollListener = new ScrollListener();

	/**
	 * Climbs parents until the next one is the RecyclerView, returning the row's root view. For a
	 * button inside a row layout, that is the row itself. It stops early and returns the current
	 * view if a parent is not a ViewGroup.
	 */
	public final @NotNull View findRecyclerChild(@NotNull View child) {
		ViewParent parent = child.getParent();
		if (parent == (RecyclerView) views.recyclerView || !(parent instanceof ViewGroup)) {
			return child;
		} else {
			ViewParent parent2 = child.getParent();
			return findRecyclerChild((ViewGroup)parent2);
		}
	}

	/**
	 * Swaps between the progress view and the list container, cross-fading when animate is true.
	 * Showing the list always stops the refresh spinner, even when listShown already matches;
	 * hiding it leaves the spinner alone.
	 */
	public final void setListShown(boolean shown, boolean animate) {
		if (views == null) {
			ErrorLog.fail("Can't be used with a custom content view");
			return;
		}
		if (shown) {
			setRefreshing(false);
		}
		// Nothing more to do if the requested state is already shown, which also prevents
		// replaying the fade.
		if (listShown == shown) {
			return;
		}
		listShown = shown;

		LinearLayout progress = (LinearLayout) ((TextViewHelperState) views.recyclerViewProgress).root;
		FrameLayout listContainer = (FrameLayout) views.listContainer;
		if (shown) {
			if (animate) {
				progress.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_out));
				listContainer.startAnimation(AnimationUtils.loadAnimation(
						getActivity(), android.R.anim.fade_in));
			} else {
				progress.clearAnimation();
				listContainer.clearAnimation();
			}

			progress.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
			return;
		}
		if (animate) {
			progress.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), android.R.anim.fade_in));
			listContainer.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), android.R.anim.fade_out));
		} else {
			progress.clearAnimation();
			listContainer.clearAnimation();
		}

		progress.setVisibility(View.VISIBLE);
		listContainer.setVisibility(View.GONE);
	}

	/**
	 * Animates only while resumed; otherwise it switches instantly so no fade plays off screen.
	 */
	public final void showList() {
		if (isResumed()) {
			setListShown(true, true);
			return;
		}
		setListShown(true, false);
	}

	/**
	 * Does nothing when there is no view.
	 */
	public final void setRefreshing(boolean refreshing) {
		EmptyStateViews views = this.views;
		if (views != null) {
			((SwipeRefreshLayout) views.swipeRefreshLayout).setRefreshing(refreshing);
		}
	}

	/**
	 * Under a BottomNavigationHost the snackbar is anchored to the navigation view so it appears
	 * above it.
	 */
	public final void showSnackbar(int textRes, int duration) {
		View view = requireView();
		Snackbar snackbar = Snackbar.make(view, view.getResources().getText(textRes), duration);
		snackbar.setAnchorView(!(getActivity() instanceof BottomNavigationHost) ? null
				: ((BottomNavigationHost) requireActivity()).getNavigationView());
		FragmentActivity activity = getActivity();
		// A ThemedActivity records the snackbar as current and is told through the callback when
		// it is shown and dismissed.
		if (activity instanceof ThemedActivity) {
			ThemedActivity baseActivity = (ThemedActivity) activity;
			// the activity keeps track of the snackbar currently shown
			baseActivity.currentSnackbar = snackbar;
			SnackbarShownHandler shownAction = new SnackbarShownHandler(baseActivity, 1);
			SnackbarDismissedHandler dismissedAction = new SnackbarDismissedHandler(baseActivity, 1);
			snackbar.addCallback(new SnackbarEventsCallback(shownAction, dismissedAction));
			snackbar.show();
			return;
		}
		snackbar.show();
	}

	public final FloatingActionButton getFab() {
		EmptyStateViews views = this.views;
		Objects.requireNonNull(views);
		return (FloatingActionButton) views.fab;
	}

	public void onFabCreated(@Nullable FloatingActionButton fab) {
		watchAppBarLayout();
	}

	/**
	 * The bottom inset is added only when there is no navigation view or its layout height is
	 * exactly 0; MATCH_PARENT and WRAP_CONTENT are nonzero, so they count as present. Example:
	 * with a margin dimen of 40 px and a bottom inset of 48, the bottom margin is 88 without a
	 * visible nav bar and 40 with one. The right margin always adds fabMargins.right, so 40 plus
	 * 24 gives 64.
	 */
	public final void updateFabMargins() {
		View navView = null;
		if (getActivity() instanceof BottomNavigationHost)
			navView = ((BottomNavigationHost)getActivity()).getNavigationView();
		int submissionButtonBottomMarginRes =
				(navView != null && navView.getLayoutParams().height != 0) ? 0 : 1;

		FloatingActionButton fab = getFab();
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)fab.getLayoutParams();
		int res_dim2 = getResources().getDimensionPixelOffset(R.dimen.topics_fab_margin_end);
		int res_dim3 =
				getResources().getDimensionPixelOffset(R.dimen.topics_fab_margin_bottom);

		int sad1 = this.fabMargins.right;
		int sad2 = (submissionButtonBottomMarginRes != 0) ? this.fabMargins.bottom : 0;
		layoutParams.rightMargin = res_dim2 + sad1;
		layoutParams.bottomMargin = res_dim3 + sad2;
		getFab().requestLayout();
	}

	/**
	 * The button's bottom margin is its dimen plus the bottom inset, and the container's side
	 * margins equal the side insets. With Insets.NONE only the dimen applies.
	 */
	public void updateScrollButtonMargins() {
		View fab = getScrollToTopContainer().findViewById(R.id.scroll_to_top_button);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)fab.getLayoutParams();
		int res_dim = fab.getResources().getDimensionPixelOffset(R.dimen.scroll_to_top_bottom_margin);
		layoutParams.bottomMargin = res_dim + scrollButtonMargins.bottom;
		fab.setLayoutParams(layoutParams);

		ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)getScrollToTopContainer().getLayoutParams();
		params1.leftMargin = this.scrollButtonMargins.left;
		params1.rightMargin = this.scrollButtonMargins.right;
		getScrollToTopContainer().requestLayout();
	}

	/**
	 * Removing the pending callback before posting means repeated calls leave only one
	 * scroll-to-top queued.
	 */
	public final void scheduleScrollToTop() {
		EmptyStateViews views = this.views;
		if (views != null) {
			RecyclerView recyclerView = (RecyclerView) views.recyclerView;
			recyclerView.removeCallbacks(scrollToTopRunnable);
			((RecyclerView) this.views.recyclerView).post(scrollToTopRunnable);
		}
	}

	public final ListRunnable scrollToTopRunnable;

	public final ListRunnable deferredRunnable;

	/**
	 * Scrolls back to the first item. Close to the top the list scrolls there
	 * directly; further down it slides out first and the end action takes over.
	 */
	public final void scrollToFirstItemThen(ArrayList items) {
		// Does nothing without a LinearLayoutManager. Focus goes to the dummy view before
		// scrolling starts.
		if(getLinearLayoutManager()!=null){
			if(views!=null){
				((View) views.focusDummy).requestFocus();
			}
			// Fewer than five rows scrolled means a short smooth scroll. Further down, with the
			// first visible row at 12 for example, the list slides out instead.
			if (getLinearLayoutManager().findFirstVisibleItemPosition() < 5) {
				LinearLayoutManager layoutManager = getLinearLayoutManager();
				if(isAdded() && layoutManager != null){
					ScrollRunnable runnable = new ScrollRunnable(
							this, items,layoutManager, 1);
					// Already exactly at the top, with row 0 flush at offset 0, runs the end step
					// immediately instead of waiting out the smooth scroll.
					if (layoutManager.findFirstVisibleItemPosition() == 0) {
						View top_item = ((RecyclerView) views.recyclerView).getChildAt(0);
						if (top_item != null && top_item.getTop() == 0 && getAdapter2() != null) {
							runnable.run();
							return;
						}
					}
					((RecyclerView) views.recyclerView).smoothScrollToPosition(0);
					((RecyclerView) views.recyclerView).postOnAnimationDelayed(runnable, longAnimDuration);
				}
			} else {
				if(isAdded()){
					// The shared action carries the items to its end step; because a single
					// instance is reused, a second call before the animation ends replaces the
					// items.
					ScrollToFirstItemAction action = pendingRemovalAction;
					action.items = items;
					RecyclerView recyclerView = (RecyclerView) views.recyclerView;
					// Resets any earlier offset so the slide always starts from the list's normal
					// position and moves down by its full height.
					recyclerView.setTranslationY(0f);
					recyclerView.animate().translationY(recyclerView.getHeight())
							.setDuration(translationDuration).setInterpolator(accelerateInterpolator)
							.withEndAction(action);
				}
			}
		}
	}

	/**
	 * Returns null without a view or when the list uses another kind of layout manager.
	 */
	public final LinearLayoutManager getLinearLayoutManager() {
		RecyclerView.LayoutManager layoutManager = views != null ? ((RecyclerView) views.recyclerView).getLayoutManager() : null;
		if (layoutManager instanceof LinearLayoutManager) {
			return (LinearLayoutManager) layoutManager;
		} else {
			return null;
		}
	}

	public final RecyclerView getRecyclerViewOrNull() {
		return views != null ? (RecyclerView) views.recyclerView : null;
	}

	public final LayoutChangeListener layoutChangeListener;

	/**
	 * The spinner starts one circle diameter above the app bar's bottom edge, hidden behind the
	 * bar. Example: a 150 px bar with a 120 px circle, a 200 px distance and no extra padding
	 * gives start 30 and end 230. The false argument tells SwipeRefreshLayout not to scale the
	 * spinner.
	 */
	public final void updateSwipeRefreshOffset(int appBarHeight) {
		int start = appBarHeight - swipeRefreshCircleDiameter;
		int end = getExtraPadding() + start + swipeRefreshDistance;
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) views.swipeRefreshLayout;
		swipeRefreshLayout.setProgressViewOffset(false, start, end);
	}

	/**
	 * Pushes the first row below the app bar; called with its height from onCreateView.
	 */
	public void setRecyclerTopPadding(int topPadding) {
		ViewUtils.setPaddingTop((RecyclerView) views.recyclerView, topPadding);
	}

	/**
	 * Subclasses can override this to return another animator; onCreateView installs it on each
	 * new RecyclerView.
	 */
	public RecyclerView.ItemAnimator createItemAnimator() {
		return new StatusHelper();
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTopicVote(@NotNull TopicVoteEvent event) {
		if (event.success) {
			boolean wasVotedUp = event.voted;
			long newTopicVotes = event.votes;
			BaseRecyclerAdapter loader = getAdapter2();
			if (loader != null) {
				Pair wc = loader.findItemOfType(event.topicId, PlaybackControls.class);
				if (wc != null && wc.getFirst() != null && wc.getSecond() != null) {
					PlaybackControls topic = (PlaybackControls) wc.getFirst();
					topic.setVoted(wasVotedUp);
					topic.setVotes(newTopicVotes);
					
					Integer position = (Integer) wc.getSecond();
					loader.notifyItemChangedWithPayload(getRecyclerViewOrNull(), position);
					loader.notifyItemChanged(position, BaseRecyclerAdapter.LOCK);
				}
			}
		} else {
			BaseRecyclerAdapter loader = getAdapter2();
			if (loader != null) {
				Pair wc = loader.findItemOfType(event.topicId, PlaybackControls.class);
				if (wc != null && wc.getSecond() != null) {
					loader.notifyItemChangedWithPayload(getRecyclerViewOrNull(), (Integer) wc.getSecond());
				}
			}
			
			updateTopic(event.topicId);
			Toast.makeText(getContext(), R.string.error_voting_on_topic, Toast.LENGTH_LONG).show();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTopicBookmark(@NotNull TopicBookmarkedEvent event) {
		// TopicUpdater mode 0 sets the bookmarked state; updateTopicState rebinds the row only if
		// the updater reports a change.
		updateTopicState(event.topicId, new TopicUpdater(0,event.bookmarked));
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTopicIgnore(@NotNull TopicIgnoredEvent event) {
		// Mode 1 of the same updater sets the ignored state.
		updateTopicState(event.topicId, new TopicUpdater(1,event.ignored));
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCommentVote(@NotNull CommentVoteEvent event) {
		if (event.success) {
			boolean wasVotedUp = event.voted;
			long newCommentVotes = event.votes;
			BaseRecyclerAdapter loader = getAdapter2();
			if (loader != null) {
				Pair wc = loader.findCommentById(event.commentId);
				if (wc != null && wc.getFirst() != null && wc.getSecond() != null) {
					Comment comment = (Comment) wc.getFirst();
					comment.voted = wasVotedUp;
					comment.votes = newCommentVotes;
					
					Integer position = (Integer) wc.getSecond();
					loader.notifyItemChangedWithPayload(getRecyclerViewOrNull(), position);
					loader.notifyItemChanged(position, BaseRecyclerAdapter.LOCK);
				}
			}
		} else {
			BaseRecyclerAdapter loader = getAdapter2();
			if (loader != null) {
				Pair wc = loader.findItemOfType(event.commentId, Comment.class);
				if (wc != null && wc.getSecond() != null) {
					loader.notifyItemChangedWithPayload(getRecyclerViewOrNull(), (Integer) wc.getSecond());
				}
			}
			
			updateComment(event.commentId);
			Toast.makeText(getContext(), R.string.error_voting_on_comment, Toast.LENGTH_LONG).show();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCommentLabel(@NotNull CommentLabelEvent event) {
		if (event.isAdded) {
			BaseRecyclerAdapter loader = getAdapter2();
			boolean updated = false;
			if (loader != null) {
				Pair wc = loader.findCommentById(event.commentId);
				if (wc != null && wc.getFirst() != null && wc.getSecond() != null) {
					Comment comment = (Comment) wc.getFirst();
					if (!comment.userLabels.contains(event.label)) {
						comment.userLabels.add(event.label);
						updated = true;
					}
					if ("exemplary".equals(event.label) && !comment.exemplary) {
						comment.exemplary = true;
						updated = true;
					}
					if (updated) {
						loader.notifyItemChanged((Integer) wc.getSecond(), wc.getFirst());
					}
				}
			}
		} else {
			BaseRecyclerAdapter loader = getAdapter2();
			if (loader != null) {
				Pair wc = loader.findCommentById(event.commentId);
				if (wc != null && wc.getFirst() != null && wc.getSecond() != null) {
					if (((Comment) wc.getFirst()).userLabels.remove(event.label)) {
						loader.notifyItemChanged((Integer) wc.getSecond(), wc.getFirst());
					}
				}
			}
		}

		// After an exemplary label is added or removed, it is dropped from the allowed labels of
		// every listed comment, including those inside notifications. onLabelsClick passes that
		// list to the label dialog, which therefore stops offering the label.
		if ("exemplary".equals(event.label)) {
			BaseRecyclerAdapter loader = getAdapter2();
			if (loader != null) {
				for (Identifiable model : (List<Identifiable>) loader.getItems()) {
					Comment comment;
					if (model instanceof Comment) {
						comment = (Comment) model;
					} else if (model instanceof CommentNotification) {
						comment = ((CommentNotification) model).comment;
					} else {
						continue;
					}
					comment.allowedLabels.remove(event.label);
				}
			}
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCommentEdited(@NotNull CommentEditedEvent event) {
		// Only the body HTML and its styled form are copied onto the row's comment; votes and
		// labels already on the row are kept.
		@NotNull Comment newComment = event.comment;
		String commentId = newComment.commentId;
		String bodyHtml = newComment.bodyHtml;
		StyledTextData bodyParsed = newComment.bodyStyled;
		
		BaseRecyclerAdapter loader = getAdapter2();
		if (loader != null) {
			Pair wc = loader.findCommentById(commentId);
			if (wc != null && wc.getFirst() != null && wc.getSecond() != null) {
				Comment comment = (Comment) wc.getFirst();
				comment.bodyHtml = bodyHtml;
				comment.bodyStyled = bodyParsed;
				// The rendered text is rebuilt from the new body before the rebind, because the
				// row draws that text.
				comment.buildRenderedText(requireContext());

				loader.notifyItemChanged((Integer) wc.getSecond(), wc.getFirst());
			}
		}
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onToggleRevealDetails(@NotNull ToggleRevealEvent event) {
		BaseRecyclerAdapter loader = getAdapter2();
		// Ignored unless resumed, so hidden or paused lists do not rebuild text.
		if (loader != null && isResumed()) {
			RevealableModel model = event.model;
			if (model instanceof Comment || model instanceof CommentNotification || model instanceof ProfileModel) {
				Pair wc = loader.findCommentById(((Identifiable) model).getId());
				if (wc != null){
					((Comment) wc.getFirst()).buildRenderedText(requireContext());
					// No payload is passed, so the whole row is rebound with the rebuilt text.
					loader.notifyItemChanged((Integer) wc.getSecond());
				}
			}
		}
	}
}
