/*
 * Binds the topic vote box layout to typed fields in one lookup, so callers can reach the frame,
 * button, background and texts without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.RoundedCornersFrameLayout;

/**
 * A topic's vote box (topic_vote_container): the outer frame, the button inside it, and the
 * button's background with the vote count and its label.
 */
public final class TopicVoteBinding {
    public final RoundedCornersFrameLayout voteFrame;
    public final RoundedCornersFrameLayout voteButton;
    public final LinearLayout background;
    public final TextView voteCount;
    public final TextView voteLabel;

    private TopicVoteBinding(RoundedCornersFrameLayout voteFrame, RoundedCornersFrameLayout voteButton,
            LinearLayout background, TextView voteCount, TextView voteLabel) {
        this.voteFrame = voteFrame;
        this.voteButton = voteButton;
        this.background = background;
        this.voteCount = voteCount;
        this.voteLabel = voteLabel;
    }

    /**
     * The view passed in must itself be the RoundedCornersFrameLayout root, or the cast throws.
     * The other four views are found by id inside it, so a layout without one of those ids leaves
     * that field null.
     */
    public static TopicVoteBinding bind(View view) {
        return new TopicVoteBinding((RoundedCornersFrameLayout) view, view.findViewById(R.id.vote_button),
                view.findViewById(R.id.vote_background), view.findViewById(R.id.vote_count),
                view.findViewById(R.id.vote_label));
    }
}
