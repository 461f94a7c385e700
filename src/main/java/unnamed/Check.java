package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Topic votes from the list. The vote requests (NotificationVoteTask, TildesVoteTask) are not in
 * the build yet, so a vote is answered as failed: the list shows error_voting_on_topic.
 */
public final class Check {
	private Check() {
	}

	public static void vote(String topicId, boolean vote) {
		EventBus.getDefault().post(new TopicVoteEvent(topicId, vote, 0L, false));
	}
}
