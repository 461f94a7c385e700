package unnamed;

/**
 * Posted when a vote request ends: the new state and count on success.
 */
public final class TopicVoteEvent {
	public final String topicId;
	public final boolean voted;
	public final long votes;
	public final boolean success;

	public TopicVoteEvent(String topicId, boolean voted, long votes, boolean success) {
		this.topicId = topicId;
		this.voted = voted;
		this.votes = votes;
		this.success = success;
	}

	/**
	 * An event built this way always counts as successful.
	 */
	public TopicVoteEvent(String topicId, boolean voted, long votes) {
		this(topicId, voted, votes, true);
	}
}
