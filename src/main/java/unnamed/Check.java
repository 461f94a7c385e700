package unnamed;

/**
 * Topic votes from the list: the plain task (GroupSubscriptionTask kind 2) runs off the main thread and its
 * result comes back as a TopicVoteEvent; the row shows the vote as in flight until then.
 */
public final class Check {
	private Check() {
	}

	public static void vote(String topicId, boolean vote) {
		// Marked pending before the task is queued, so the row shows the vote in flight before any
		// result event can arrive.
		PendingRequests.getInstance().markTopicPending(topicId);
		AppExecutors.background.execute(new GroupSubscriptionTask(topicId, vote, 2));
	}
}
