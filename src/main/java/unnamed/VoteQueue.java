package unnamed;

import com.drarelia.android.tildes.vote.VoteService;

/**
 * Comment votes from the comment rows: queued on VoteService, whose result comes back as a CommentVoteEvent.
 */
public final class VoteQueue {
	private VoteQueue() {
	}

	/**
	 * true queues a vote on the comment, false queues taking the vote back.
	 */
	public static void setVoted(String commentId, boolean vote) {
		if (vote) {
			VoteService.voteComment(commentId);
		} else {
			VoteService.unvoteComment(commentId);
		}
	}
}
