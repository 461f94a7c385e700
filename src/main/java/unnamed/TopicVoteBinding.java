package unnamed;

import android.view.View;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.RoundedCornersFrameLayout;

/** A topic's vote box (topic_vote_container): the outer frame and the button inside it. */
public final class TopicVoteBinding {
    public final RoundedCornersFrameLayout voteFrame;
    public final RoundedCornersFrameLayout voteButton;

    private TopicVoteBinding(RoundedCornersFrameLayout voteFrame, RoundedCornersFrameLayout voteButton) {
        this.voteFrame = voteFrame;
        this.voteButton = voteButton;
    }

    public static TopicVoteBinding bind(View view) {
        return new TopicVoteBinding((RoundedCornersFrameLayout) view, view.findViewById(R.id.vote_button));
    }
}
