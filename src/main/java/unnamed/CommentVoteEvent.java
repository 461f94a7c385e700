package unnamed;

/**
 * Posted when a vote request ends: the new state and count on success.
 */
public final class CommentVoteEvent {
	public final String commentId;
	public final boolean voted;
	public final long votes;
	/**
	 * When false, voted and votes hold no new state.
	 */
	public final boolean success;

	public CommentVoteEvent(String commentId, boolean voted, long votes, boolean success) {
		this.commentId = commentId;
		this.voted = voted;
		this.votes = votes;
		this.success = success;
	}

	/**
	 * Without a success flag, the event counts as successful.
	 */
	public CommentVoteEvent(String commentId, boolean voted, long votes) {
		this(commentId, voted, votes, true);
	}
}
