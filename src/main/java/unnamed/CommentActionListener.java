/*
 * Handles taps on the reply and vote buttons of a comment row in the notification list, reading
 * the comment's data from tags on the tapped view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.vote.VoteWorkHelper;

/**
 * The reply (kind 0) and vote (kind 1) buttons of a comment row in the inbox's notifications, as
 * the comment page's CommentClickListener does them.
 */
public final class CommentActionListener implements View.OnClickListener {
    public final CommentNotificationAdapter adapter;
    public final CommentViewHolder holder;
    public final int kind;

    public CommentActionListener(CommentNotificationAdapter adapter, CommentViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The adapter holds its listener weakly; once the fragment is gone, a tap does nothing.
        NotificationsFragment fragment = (NotificationsFragment) adapter.listenerRef.get();
        if (fragment == null) {
            return;
        }
        if (kind == 0) {
            // The reply reads the comment from the view's tag; without one, the tap opens nothing.
            Comment comment = (Comment) v.getTag(R.id.TAG_VIEW_CLICK);
            if (comment != null) {
                // The row's body text view goes to the reply dialog as the text view it takes.
                TextView quoteText = (TextView) ((CommentBodyBinding) holder.binding.commentBodyBinding).bodyText;
                CommentReplyDialog.newInstance(quoteText, comment.group, comment.topicId, comment.commentId)
                        .showNow(fragment.getChildFragmentManager(), "comment_reply");
            }
            return;
        }
        String commentId = (String) v.getTag(R.id.TAG_COMMENT_ID);
        Boolean voted = (Boolean) v.getTag(R.id.TAG_VOTED);
        // When logged in, the tap animates the button, sends the opposite of the current vote
        // state (voted true unvotes, false votes), then lets the fragment refresh that comment's
        // vote. Otherwise it shows the login prompt with the vote message.
        if (ChipGroupCheckListener.isLoggedIn()) {
            ActionBarHelper2.animateVote((TextView) holder.binding.voteButton);
            if (voted) {
                VoteWorkHelper.unvoteComment(commentId);
            } else {
                VoteWorkHelper.voteComment(commentId);
            }
            fragment.refreshVote(commentId);
        } else {
            LoginManager.showLoginDialog(R.string.require_login_to_vote, fragment.loginPrompt, fragment);
        }
    }
}
