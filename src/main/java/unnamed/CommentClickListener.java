/*
 * Handles taps on a comment row, with the action code choosing the behavior. Action 0 opens a
 * reply dialog that quotes the comment body; any other value toggles the user's vote on the
 * comment. Both paths reach the hosting fragment through the adapter's fragment reference and do
 * nothing when that returns null. View tags supply the comment, its ID and its current vote state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.vote.VoteWorkHelper;

public final class CommentClickListener implements View.OnClickListener {
  public final int action;

  public final CommentListAdapter fragmentRef;
  public final CommentViewHolder holder;

  public CommentClickListener(CommentListAdapter fragment, CommentViewHolder holder, int action) {
    this.action = action;
    this.fragmentRef = fragment;
    this.holder = holder;
  }

  public final void onClick(View v) {
    CommentListAdapter fragmentRef = this.fragmentRef;
    CommentViewHolder holder = this.holder;

    switch (action) {
      case 0:
        // The tapped view carries the Comment under TAG_VIEW_CLICK; without it, or once the
        // fragment is gone, the tap is ignored.
        Comment comment = (Comment)v.getTag(R.id.TAG_VIEW_CLICK);
        TopicCommentsFragment fragment = (TopicCommentsFragment)fragmentRef.fragmentRef.get();
        if (comment != null && fragment != null) {
          TextView quoteText = (TextView) ((CommentBodyBinding)holder.binding.commentBodyBinding).bodyText;
          CommentReplyDialog.newInstance(quoteText, fragment.groupName, fragment.topicId, comment.commentId).showNow(fragment.getChildFragmentManager(), "comment_reply");
        }
        break;

      default:
        BaseListFragment fragment1 = (TopicCommentsFragment)fragmentRef.fragmentRef.get();
        if (fragment1 != null) {
          if (ChipGroupCheckListener.isLoggedIn()) {
            // The vote animation plays before the vote request, and only for logged-in users.
            ActionBarHelper2.animateVote((TextView)holder.binding.voteButton);
          }

          String commentId = (String)v.getTag(R.id.TAG_COMMENT_ID);
          // TAG_VOTED holds the current state, so true sends an unvote and false sends a vote.
          Boolean voted = (Boolean)v.getTag(R.id.TAG_VOTED);
          if (ChipGroupCheckListener.isLoggedIn()) {
            if (voted) {
              VoteWorkHelper.unvoteComment(commentId);
            } else {
              VoteWorkHelper.voteComment(commentId);
            }

            // Refreshes the fragment's display of this comment's vote once the change has been
            // requested.
            fragment1.refreshVote(commentId);
          } else {
            // Logged-out users get a login dialog instead, wired to the fragment's login launcher.
            LoginManager loginManager = LoginManager.getInstance();
            ActivityResultLauncher loginPrompt = fragment1.loginPrompt;
            loginManager.getClass();
            LoginManager.showLoginDialog(R.string.require_login_to_vote, loginPrompt, fragment1);
          }
        }

        break;
    }
  }
}
