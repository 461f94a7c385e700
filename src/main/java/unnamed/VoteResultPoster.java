/*
 * Finishes a vote request: kind 0 handles a topic vote and any other kind a comment vote. Each run
 * clears the item's pending-request key. It then posts a vote event on the default EventBus
 * carrying the item id, the upvote flag, the returned vote count and a success flag.
 */
package unnamed;

import com.drarelia.android.tildes.models.CommentVoteResponse;
import com.drarelia.android.tildes.models.TopicVoteResponse;

import org.greenrobot.eventbus.EventBus;

public final class VoteResultPoster implements Runnable {

    public final int kind;

    /**
     * Also forms the pending key, e.g. id abc gives topic_vote_abc or comment_vote_abc.
     */
    public final String itemId;

    public final Object response;

    public final boolean upvoted;

    public VoteResultPoster(int kind, Object response, String str, boolean upvoted) {

        this.kind = kind;
        this.itemId = str;
        this.response = response;
        this.upvoted = upvoted;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        Object object = this.response;
        switch (kind) {
            case 0: {
                TopicVoteResponse topicVoteResponse = (TopicVoteResponse) object;
                // The instance is not used, and the key is removed from the static pendingRequests
                // map.
                PendingRequests.getInstance().getClass();
                String itemId = this.itemId;
                String key = "topic_vote_" + itemId;
                // The key is removed before posting, even when the vote failed.
                PendingRequests.pendingRequests.remove(key);
                boolean upvoted = this.upvoted;
                // A missing response is posted as a failed vote.
                if (topicVoteResponse != null) {
                    EventBus.getDefault().post(new TopicVoteEvent(itemId, upvoted, topicVoteResponse.votes, true));
                    return;
                }
                // A failure posts 0 votes with success false, so the flag, not the count, marks
                // the failure.
                EventBus.getDefault().post(new TopicVoteEvent(itemId, upvoted, 0L, false));
                return;
            }

            default: {
                CommentVoteResponse commentVoteResponse = (CommentVoteResponse) object;
                PendingRequests.getInstance().getClass();
                String itemId = this.itemId;
                String key = "comment_vote_" + itemId;
                PendingRequests.pendingRequests.remove(key);
                boolean upvoted = this.upvoted;
                // Same rule as for topics: a null response posts 0 votes and false.
                if (commentVoteResponse != null) {
                    EventBus.getDefault().post(new CommentVoteEvent(itemId, upvoted, commentVoteResponse.votes, true));
                    return;
                }
                EventBus.getDefault().post(new CommentVoteEvent(itemId, upvoted, 0L, false));
                return;
            }
        }
    }
}
