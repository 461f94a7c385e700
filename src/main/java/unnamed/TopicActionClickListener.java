/*
 * Handles clicks on topic and comment views, with actionId choosing one of nineteen numbered
 * behaviours or the default. Each branch first resolves the fragment through the adapter's
 * fragmentRef and does nothing when that yields null. Comment and topic data come from view tags
 * or from the adapter's TopicOp, and network actions run as tasks on TaskExecutors.network. Cases
 * 3 and 14 do the same thing, and so do cases 4 and 15.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.TopicOp;
import com.drarelia.android.tildes.user.ProfileActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public final class TopicActionClickListener implements View.OnClickListener {
    public final CommentListAdapter fragmentRef;
    /**
     * Fixed at construction: values 0 to 18 pick a named branch, and any other value falls through
     * to the profile click.
     */
    public final int actionId;

    public TopicActionClickListener(CommentListAdapter fragment, int action) {
        this.actionId = action;
        this.fragmentRef = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionId) {
        case 0:
            // Case 0, cases 16 to 18 and the default use the fragment only through
            // BaseListFragment methods; all other cases need a TopicCommentsFragment.
            BaseListFragment fragment = fragmentRef.fragmentRef.get();
            if (fragment != null) {
                fragment.onCommentClick(view);
            }
            return;
        case 1:
            TopicCommentsFragment instance = fragmentRef.fragmentRef.get();
            if (instance != null) {
                CommentListAdapter adapter = instance.getCommentAdapter();
                // The Comment comes from the TAG_VIEW_CLICK tag; if either it or the adapter is
                // missing, the click is ignored.
                Comment comment = (Comment) view.getTag(R.id.TAG_VIEW_CLICK);
                if (adapter != null && comment != null) {
                    adapter.toggleCollapsed(comment);
                }
            }
            return;
        case 2:
            TopicCommentsFragment instance2 = fragmentRef.fragmentRef.get();
            if (instance2 != null) {
                CommentListAdapter adapter2 = instance2.getCommentAdapter();
                if (adapter2 != null) {
                    // requireNonNull throws if the adapter has no topic op, so this branch assumes
                    // the op row exists.
                    TopicOp op = Objects.requireNonNull(adapter2.getTopicOp());
                    // The opened event and the visit record come before the link opens. The visit
                    // uses a freshly parsed URL, while parsedUri is parsed once and cached on the
                    // op for later clicks.
                    EventBus.getDefault().post(new TopicOpenedEvent(op.id));
                    VisitedLinks.recordVisit(Uri.parse(op.url));
                    if (op.parsedUri == null) {
                        op.parsedUri = Uri.parse(op.url);
                    }
                    Endpoints.openLink(op.parsedUri, instance2.topicUri, op.title, instance2.getParentFragmentManager(), instance2.requireActivity(),
                            NavigationTransition.FROM_COMMENTS_OPEN_BROWSER);
                }
            }
            return;
        case 3:
            TopicCommentsFragment instance3 = fragmentRef.fragmentRef.get();
            if (instance3 != null) {
                // findRecyclerChild maps the clicked view to the list row holding it. The toggle
                // runs only when that row's parent is this fragment's RecyclerView, and the
                // selection is cleared before toggling at the row's layout position.
                View v = instance3.findRecyclerChild(view);
                if (v.getParent() == instance3.getRecyclerViewOrNull()) {
                    instance3.clearSelection();
                    int position = instance3.getRecyclerViewOrNull().getChildLayoutPosition(v);
                    CommentListAdapter adapter3 = instance3.getCommentAdapter();
                    if (adapter3 != null) {
                        adapter3.toggleAt(position);
                    }
                }
            }
            return;
        case 4:
            TopicCommentsFragment instance4 = fragmentRef.fragmentRef.get();
            if (instance4 != null) {
                CommentListAdapter adapter4 = instance4.getCommentAdapter();
                Comment comment = (Comment) view.getTag(R.id.TAG_VIEW_CLICK);
                if (adapter4 != null && comment != null) {
                    adapter4.toggleHidden(comment);
                }
            }
            return;
        case 14:
            TopicCommentsFragment instance5 = fragmentRef.fragmentRef.get();
            if (instance5 != null) {
                // Same steps as case 3.
                View v = instance5.findRecyclerChild(view);
                if (v.getParent() == instance5.getRecyclerViewOrNull()) {
                    instance5.clearSelection();
                    int position = instance5.getRecyclerViewOrNull().getChildLayoutPosition(v);
                    CommentListAdapter adapter5 = instance5.getCommentAdapter();
                    if (adapter5 != null) {
                        adapter5.toggleAt(position);
                    }
                }
            }
            return;
        case 15:
            TopicCommentsFragment instance6 = fragmentRef.fragmentRef.get();
            if (instance6 != null) {
                CommentListAdapter adapter6 = instance6.getCommentAdapter();
                // Same hide toggle as case 4.
                Comment comment = (Comment) view.getTag(R.id.TAG_VIEW_CLICK);
                if (adapter6 != null && comment != null) {
                    adapter6.toggleHidden(comment);
                }
            }
            return;
        case 5:
            TopicCommentsFragment instance7 = fragmentRef.fragmentRef.get();
            if (instance7 != null) {
                TopicOp op = (TopicOp) view.getTag(R.id.TAG_VIEW_CLICK);
                if (op != null) {
                    // The cannot-reply dialog appears only when the reason is
                    // "old_scheduled_topic" and a newest series topic is known; that reason with
                    // an empty seriesNewestTopicId still opens the reply dialog.
                    if ("old_scheduled_topic".equals(op.cannotReplyReason)
                            && !TextUtils.isEmpty(op.seriesNewestTopicId)) {
                        instance7.showCannotReplyDialog();
                    } else {
                        instance7.showReplyDialog();
                    }
                }
            }
            return;
        case 6:
            TopicCommentsFragment instance8 = fragmentRef.fragmentRef.get();
            if (instance8 != null) {
                CommentListAdapter adapter8 = instance8.getCommentAdapter();
                if (adapter8 != null) {
                    TopicOp op = adapter8.getTopicOp();
                    if (op != null) {
                        // Runs a MarkdownTask for the topic id with code 0 on the network
                        // executor; nothing happens when the adapter has no op.
                        new MarkdownTask(instance8, op.id, instance8.requireContext(), 0).executeOnExecutor(TaskExecutors.network, new Void[0]);
                    }
                }
            }
            return;
        case 7:
            TopicCommentsFragment instance13 = fragmentRef.fragmentRef.get();
            // The topic ID comes from the view tag; the task starts only when the fragment passes
            // the isAdded() check.
            if (instance13 != null && instance13.isAdded()) {
                String topicId = (String) view.getTag(R.id.TAG_TOPIC_ID);
                new TildesActionTask(2, instance13.requireContext(), topicId).executeOnExecutor(TaskExecutors.network, new Void[0]);
            }
            return;
        case 9:
            TopicCommentsFragment instance14 = fragmentRef.fragmentRef.get();
            if (instance14 != null && instance14.isAdded()) {
                // Same as case 7, but with action code 3.
                String topicId2 = (String) view.getTag(R.id.TAG_TOPIC_ID);
                new TildesActionTask(3, instance14.requireContext(), topicId2).executeOnExecutor(TaskExecutors.network, new Void[0]);
            }
            return;
        case 8:
            TopicCommentsFragment instance15 = fragmentRef.fragmentRef.get();
            if (instance15 != null && instance15.isAdded()) {
                // Runs UnsubscribeAction with code 1 for the tagged topic, under the same isAdded
                // check as case 7.
                String topicId3 = (String) view.getTag(R.id.TAG_TOPIC_ID);
                new UnsubscribeAction(1, instance15.requireContext(), topicId3).executeOnExecutor(TaskExecutors.network, new Void[0]);
            }
            return;
        case 10:
            TopicCommentsFragment instance16 = fragmentRef.fragmentRef.get();
            if (instance16 != null && instance16.isAdded()) {
                // Same as case 8, but with code 2.
                String topicId4 = (String) view.getTag(R.id.TAG_TOPIC_ID);
                new UnsubscribeAction(2, instance16.requireContext(), topicId4).executeOnExecutor(TaskExecutors.network, new Void[0]);
            }
            return;
        case 11:
            TopicCommentsFragment instance17 = fragmentRef.fragmentRef.get();
            if (instance17 != null && instance17.isAdded()) {
                CommentListAdapter adapter17 = instance17.getCommentAdapter();
                if (adapter17 != null) {
                    TopicOp op = adapter17.getTopicOp();
                    if (op != null) {
                        // The popup anchors to the clicked view. It is inflated before any item is
                        // looked up, since findItem on an empty menu returns null.
                        PopupMenu popup = new PopupMenu(view.getContext(), view);
                        Menu menu = popup.getMenu();
                        popup.inflate(R.menu.topic_op_share_popup);
                        // Relative URLs hide the share-link and copy-link items; the chosen item
                        // goes to a DispatchingTask built with code 3.
                        if (op.isRelativeUrl()) {
                            menu.findItem(R.id.menu_share_link).setVisible(false);
                            menu.findItem(R.id.menu_copy_link).setVisible(false);
                        }
                        popup.setOnMenuItemClickListener(new DispatchingTask(instance17, op, view, 3));
                        popup.show();
                    }
                }
            }
            return;
        case 12:
            TopicCommentsFragment instance18 = fragmentRef.fragmentRef.get();
            if (instance18 != null && instance18.isAdded()) {
                CommentListAdapter adapter18 = instance18.getCommentAdapter();
                if (adapter18 != null) {
                    TopicOp op = adapter18.getTopicOp();
                    if (op != null) {
                        PopupMenu popup = new PopupMenu(view.getContext(), view);
                        Menu menu = popup.getMenu();
                        popup.inflate(R.menu.topic_op_more_actions_popup);
                        // View profile is hidden for an empty poster, "unknown user", a scheduled
                        // topic or the poster "Tildes", with names compared ignoring case, so
                        // "TILDES" also hides it. The title is set even when the item is hidden.
                        menu.findItem(R.id.menu_view_profile).setVisible(
                                !TextUtils.isEmpty(op.postedByUser) &&
                                !"unknown user".equalsIgnoreCase(op.postedByUser) &&
                                !op.scheduled &&
                                !"Tildes".equalsIgnoreCase(op.postedByUser)
                        );
                        String usernameForDisplay = view.getResources().getString(R.string.user_s_profile, op.postedByUser);
                        menu.findItem(R.id.menu_view_profile).setTitle(usernameForDisplay);

                        // Viewing Markdown is offered only for relative-URL topics that are
                        // neither hidden nor posted by the current user.
                        menu.findItem(R.id.menu_view_markdown).setVisible(
                                op.isRelativeUrl() && !op.isHidden() && !op.isPostedByCurrentUser());

                        // Delete is offered only for one's own posts that are not hidden.
                        menu.findItem(R.id.menu_delete).setVisible(
                                op.isPostedByCurrentUser() && !op.isHidden()
                        );

                        // A MultiTask with code 2, holding the fragment and the op, handles the
                        // chosen item.
                        popup.setOnMenuItemClickListener(new MultiTask(2, instance18, op));
                        popup.show();
                    }
                }
            }
            return;
        case 13:
            TopicCommentsFragment instance19 = fragmentRef.fragmentRef.get();
            if (instance19 != null) {
                CommentListAdapter adapter19 = instance19.getCommentAdapter();
                if (adapter19 != null) {
                    TopicOp op = adapter19.getTopicOp();
                    // Builds an explicit intent for ProfileActivity from the poster's profile URI
                    // and the application context. requireNonNull throws if the adapter has no op,
                    // and unlike the popup branches there is no isAdded check.
                    Intent profileIntent = new Intent(Intent.ACTION_VIEW, Endpoints.profileUri(Objects.requireNonNull(op).postedByUser), instance19.requireContext().getApplicationContext(), ProfileActivity.class);
                    instance19.startActivity(profileIntent);
                }
            }
            return;
        case 16:
            BaseListFragment instance20 = fragmentRef.fragmentRef.get();
            if (instance20 != null) {
                instance20.onExemplaryClick(view);
            }
            return;
        case 17:
            BaseListFragment fragment2 = fragmentRef.fragmentRef.get();
            if (fragment2 != null) {
                fragment2.onLabelsClick(view);
            }
            return;
        case 18:
            BaseListFragment fragment3 = fragmentRef.fragmentRef.get();
            if (fragment3 != null) {
                fragment3.onMoreActionsClick(view);
            }
            return;
        default:
            BaseListFragment fragment4 = fragmentRef.fragmentRef.get();
            if (fragment4 != null) {
                // Any actionId not listed above, such as 19 or a negative value, ends up in
                // onProfileClick.
                fragment4.onProfileClick(view);
            }
            return;
        }
    }
}
