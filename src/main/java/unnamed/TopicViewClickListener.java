/*
 * Handles a tap on the comment page's topic vote box. It reads the fragment through the adapter's
 * fragmentRef and the topic from the adapter, checks the login state, queues a vote or unvote with
 * VoteWorkHelper, then asks the fragment to refresh that topic's vote.
 */
package unnamed;

import android.view.View;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.TopicOp;
import com.drarelia.android.tildes.vote.VoteWorkHelper;

/**
 * The comment page's topic row (kind 3: its vote box): votes on the topic, or takes the vote back;
 * logged-out users get the login prompt instead.
 */
public final class TopicViewClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentListAdapter adapter;
    public final TopicViewHolder holder;

    public TopicViewClickListener(int kind, CommentListAdapter adapter, TopicViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TopicCommentsFragment fragment = adapter.fragmentRef.get();
        TopicOp topicOp = adapter.getTopicOp();
        // If the fragment is gone from the adapter's reference or no topic has loaded yet, the tap
        // does nothing.
        if (fragment == null || topicOp == null) {
            return;
        }
        if (!ChipGroupCheckListener.isLoggedIn()) {
            LoginManager.getInstance().getClass();
            // The dialog gets the fragment's loginPrompt and the fragment itself, and the method
            // returns before any vote request is queued.
            LoginManager.showLoginDialog(R.string.require_login_to_vote, fragment.loginPrompt, fragment);
            return;
        }
        // The voted flag at tap time picks the request: a voted topic is unvoted, otherwise it is
        // voted, so each tap sends the opposite of the state shown.
        if (topicOp.voted) {
            VoteWorkHelper.unvoteTopic(topicOp.id);
        } else {
            VoteWorkHelper.voteTopic(topicOp.id);
        }
        // This runs after the request is queued, for the same topic id; what the refresh shows is
        // decided in the fragment.
        fragment.refreshVote(topicOp.id);
    }
}
