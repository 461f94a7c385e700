/*
 * Dispatches clicks from notification list rows according to an integer type fixed at
 * construction. Every case first reads the owning NotificationsFragment from the adapter's
 * listenerRef and does nothing when that lookup gives null. Some cases pass the clicked view to a
 * fragment handler. Others read a model from the view's TAG_VIEW_CLICK tag and then refresh or
 * collapse a comment, move the adapter's highlight and open a link, or start a network task. Cases
 * 0 and 7 share one row-click path, and the adapter's mSelectedCommentId and mSelectedTopicId are
 * the selection state that case 4 rewrites.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import kotlin.Pair;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.CommentNotification;
import com.drarelia.android.tildes.models.MarkAllReadHeader;
import com.drarelia.android.tildes.models.Topic;

/**
 * Types 0 to 11 pick named cases. Any other value, including a negative one, falls to default and
 * calls onExemplaryClick.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * This is the adapter whose listenerRef supplies the fragment on every click and whose
     * selection ids case 4 changes.
     */
    public final CommentNotificationAdapter actionMode;

    public ActionClickListener(CommentNotificationAdapter adapter, int i) {
        this.type = i;
        this.actionMode = adapter;
    }

    /** Greys the button out while its request runs; ViewActionRunnable 7 brings it back. */
    public static void disableView(View view) {
        // Making the view unclickable blocks repeat taps, and half alpha shows that it is
        // disabled.
        view.setClickable(false);
        view.setAlpha(0.5f);
    }

    @Override
    public final void onClick(View it) {
        int i = this.type;
        CommentNotificationAdapter adapter = this.actionMode;
        // Every branch performs at most one action and then returns, so a missing fragment,
        // adapter or tag turns the click into a silent no-op.
        switch (i) {
            case 0:
                NotificationsFragment notificationsFragment = (NotificationsFragment) adapter.listenerRef.get();
                if (notificationsFragment != null) {
                    // findRecyclerChild maps the clicked view to a row, and the parent check drops
                    // the click unless that row sits directly in the fragment's recycler view.
                    View it2 = notificationsFragment.findRecyclerChild(it);
                    if (it2.getParent() == notificationsFragment.getRecyclerViewOrNull()) {
                        // Swipe state is cleared before the click is handled.
                        notificationsFragment.resetSwipeState();
                        // The position comes from the recycler view and is passed to handleItemClick.
                        int positionOnScreen = notificationsFragment.getRecyclerView().getChildAdapterPosition(it2);
                        CommentNotificationAdapter commentsAdapter = notificationsFragment.getCommentsAdapter();
                        if (commentsAdapter != null) {
                            commentsAdapter.handleItemClick(positionOnScreen);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Cases 1, 2, 3, 11 and default differ only in which fragment handler receives the
                // clicked view.
                BaseListFragment activityActions = (NotificationsFragment) adapter.listenerRef.get();
                if (activityActions != null) {
                    activityActions.onLabelsClick(it);
                    return;
                }
                return;
            case 2:
                BaseListFragment activityActions2 = (NotificationsFragment) adapter.listenerRef.get();
                if (activityActions2 != null) {
                    activityActions2.onCommentClick(it);
                    return;
                }
                return;
            case 3:
                BaseListFragment activityActions3 = (NotificationsFragment) adapter.listenerRef.get();
                if (activityActions3 != null) {
                    activityActions3.onMoreActionsClick(it);
                    return;
                }
                return;
            case 4:
                // The tag must be a CommentNotification. A tag of another type throws
                // ClassCastException, while a missing tag makes the click a no-op.
                CommentNotification annotation = (CommentNotification) it.getTag(R.id.TAG_VIEW_CLICK);
                NotificationsFragment commentOwner = (NotificationsFragment) adapter.listenerRef.get();
                if (annotation != null && commentOwner != null) {
                    String newSelectedCommentId = annotation.comment.commentId;
                    // An old selection id is set to null and its row redrawn only when the lookup
                    // finds it. An id no longer in the list is left as it is, though the comment
                    // id is overwritten below in any case.
                    String currentSelectedCommentId = adapter.mSelectedCommentId;
                    if (currentSelectedCommentId != null) {
                        Pair result = adapter.findCommentById(currentSelectedCommentId);
                        if (result != null) {
                            Object currentSelectedIndex = result.getSecond();
                            if (currentSelectedIndex != null) {
                                adapter.mSelectedCommentId = null;
                                // The second element of the Pair is the row index handed to
                                // notifyItemChanged.
                                adapter.notifyItemChanged((Integer) currentSelectedIndex);
                            }
                        }
                    }
                    String currentSelectedTopicId = adapter.mSelectedTopicId;
                    if (currentSelectedTopicId != null) {
                        // The topic selection is found with findItemOfType restricted to Topic,
                        // not with the comment lookup.
                        Pair result2 = adapter.findItemOfType(currentSelectedTopicId, Topic.class);
                        if (result2 != null) {
                            Object currentSelectedIndex2 = result2.getSecond();
                            if (currentSelectedIndex2 != null) {
                                adapter.mSelectedTopicId = null;
                                adapter.notifyItemChanged((Integer) currentSelectedIndex2);
                            }
                        }
                    }
                    // The new id is stored before notifyItemChanged so the rebind of that row sees
                    // it as selected. A null comment id leaves nothing selected and skips the
                    // redraw.
                    adapter.mSelectedCommentId = newSelectedCommentId;
                    if (newSelectedCommentId != null) {
                        Pair result3 = adapter.findCommentById(newSelectedCommentId);
                        if (result3 != null) {
                            Object indexToHighlight = result3.getSecond();
                            if (indexToHighlight != null) {
                                adapter.notifyItemChanged((Integer) indexToHighlight);
                            }
                        }
                    }
                    // Once the highlight has moved, the URI built from the notification is opened
                    // through MainActivity with the fragment's context.
                    MainActivity.launchFromContext(ListFactory.buildUri(annotation), commentOwner.requireContext(), null);
                    return;
                }
                return;
            case 5:
                NotificationsFragment activity = (NotificationsFragment) adapter.listenerRef.get();
                if (activity != null) {
                    CommentNotification parent = (CommentNotification) it.getTag(R.id.TAG_VIEW_CLICK);
                    if (parent != null) {
                        // Cases 5 and 9 pass the view to disableView and post a
                        // type 7 ViewActionRunnable on it 2000 ms later, before the task starts.
                        disableView(it);
                        it.postDelayed(new ViewActionRunnable(it, 7), 2000L);
                        // The comment id comes from the notification's nested comment and, with
                        // the context, is all the type 1 TildesActionTask receives.
                        String commentId = parent.comment.commentId;
                        Context context = activity.requireContext();
                        // The task runs on TaskRunner.executor with no arguments.
                        new TildesActionTask(1, context, commentId).executeOnExecutor(TaskRunner.executor, new Void[0]);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                NotificationsFragment activityActions4 = (NotificationsFragment) adapter.listenerRef.get();
                if (activityActions4 != null) {
                    // Cases 6, 8 and 10 need both the fragment's adapter and a Comment tag. Case 6
                    // refreshes that comment, and cases 8 and 10 collapse it.
                    BaseRecyclerAdapter commentsAdapter2 = activityActions4.getCommentsAdapter();
                    Comment commentTag = (Comment) it.getTag(R.id.TAG_VIEW_CLICK);
                    if (commentsAdapter2 != null && commentTag != null) {
                        commentsAdapter2.refreshComment(commentTag);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Same row-click path as case 0: map to the row, check its parent, reset swipe
                // state, then handleItemClick with the adapter position.
                NotificationsFragment fragmentActions = (NotificationsFragment) adapter.listenerRef.get();
                if (fragmentActions != null) {
                    View it3 = fragmentActions.findRecyclerChild(it);
                    if (it3.getParent() == fragmentActions.getRecyclerViewOrNull()) {
                        fragmentActions.resetSwipeState();
                        int positionOnScreen2 = fragmentActions.getRecyclerView().getChildAdapterPosition(it3);
                        CommentNotificationAdapter commentsAdapter3 = fragmentActions.getCommentsAdapter();
                        if (commentsAdapter3 != null) {
                            commentsAdapter3.handleItemClick(positionOnScreen2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 8:
                NotificationsFragment actions = (NotificationsFragment) adapter.listenerRef.get();
                if (actions != null) {
                    BaseRecyclerAdapter commentsAdapter4 = actions.getCommentsAdapter();
                    Comment commentTag2 = (Comment) it.getTag(R.id.TAG_VIEW_CLICK);
                    if (commentsAdapter4 != null && commentTag2 != null) {
                        commentsAdapter4.collapseComment(commentTag2);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                NotificationsFragment activity2 = (NotificationsFragment) adapter.listenerRef.get();
                if (activity2 != null) {
                    MarkAllReadHeader parent2 = (MarkAllReadHeader) it.getTag(R.id.TAG_VIEW_CLICK);
                    if (parent2 != null) {
                        disableView(it);
                        it.postDelayed(new ViewActionRunnable(it, 7), 2000L);
                        // The header's latestCommentId replaces the {commentId} placeholder. For
                        // example, an id abc gives
                        // .../comments/abc/mark_read?mark_all_previous=true.
                        String latestCommentId = parent2.latestCommentId;
                        Context context2 = activity2.requireContext();
                        Uri baseUri = TildesUrls.BASE_URI;
                        Uri uri = Uri.parse("https://tildes.net/api/web/comments/{commentId}/mark_read?mark_all_previous=true"
                                .replace("{commentId}", latestCommentId));
                        // The parsed URI goes to a NotificationVoteTask with 0 as its third
                        // argument, run on the shared TaskRunner executor.
                        new NotificationVoteTask(uri, context2, 0).executeOnExecutor(TaskRunner.executor, new Void[0]);
                        return;
                    }
                    return;
                }
                return;
            case 10:
                NotificationsFragment actions2 = (NotificationsFragment) adapter.listenerRef.get();
                if (actions2 != null) {
                    BaseRecyclerAdapter commentsAdapter5 = actions2.getCommentsAdapter();
                    Comment commentTag3 = (Comment) it.getTag(R.id.TAG_VIEW_CLICK);
                    if (commentsAdapter5 != null && commentTag3 != null) {
                        commentsAdapter5.collapseComment(commentTag3);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                BaseListFragment activityActions5 = (NotificationsFragment) adapter.listenerRef.get();
                if (activityActions5 != null) {
                    activityActions5.onProfileClick(it);
                    return;
                }
                return;
            default:
                // Any type outside 0 to 11 lands here.
                BaseListFragment activityActions6 = (NotificationsFragment) adapter.listenerRef.get();
                if (activityActions6 != null) {
                    activityActions6.onExemplaryClick(it);
                    return;
                }
                return;
        }
    }
}
