package unnamed;

import com.drarelia.android.tildes.vote.VoteWorkHelper;

/**
 * Topic votes from the list: queued as VoteWorkHelper jobs, whose result comes back as a TopicVoteEvent.
 */
public final class Check {
	private Check() {
	}

	public static void vote(String topicId, boolean vote) {
		if (vote) {
			VoteWorkHelper.voteTopic(topicId);
		} else {
			VoteWorkHelper.unvoteTopic(topicId);
		}
	}
}
