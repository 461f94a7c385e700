/*
 * Immutable set of references to the views of one topic-list row, passed in all at once so holders
 * and listeners reach each view by field instead of by lookup. The constructor checks nothing and
 * only stores what it is given.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of a topic-list row (layout topic_list_item), built by TopicListItemViewHolder.
 */
public final class TopicListItemBinding {

    /**
     * The row's outermost view.
     */
    public final LinearLayout root;
    /**
     * Its left edge is compared against the comments button's right edge to detect overlap before
     * switching layout modes.
     */
    public final Button actions;
    /**
     * Target of the ConstraintSets that TopicLayoutChangeListener applies for modes 1, 2 and 3.
     */
    public final ConstraintLayout actionsLayout;
    /**
     * Its right and bottom edges feed the overlap test with the actions button.
     */
    public final Button comments;
    public final TextView contentLength;
    public final Button fakeCommentsButtonSpacer;
    public final TextView groupName;
    public final LinearLayout infoAndVotesContainer;
    public final TextView postedByUser;
    public final TextView postedTime;
    public final TextView primaryTags;
    public final LinearLayout sourceInfoRow;
    public final TextView sourceSiteName;
    public final LinearLayout subtitleRow1;
    public final TextView title;
    public final LinearLayout topicMainInfo;
    /**
     * A nested binding for the vote box, not a single view.
     */
    public final TopicVoteBinding voteContainer;

    /**
     * Arguments follow the field order; several share a type, so a swapped pair still compiles.
     */
    public TopicListItemBinding(LinearLayout root, Button actions, ConstraintLayout actionsLayout, Button comments,
            TextView contentLength, Button fakeCommentsButtonSpacer, TextView groupName,
            LinearLayout infoAndVotesContainer, TextView postedByUser, TextView postedTime, TextView primaryTags,
            LinearLayout sourceInfoRow, TextView sourceSiteName, LinearLayout subtitleRow1, TextView title,
            LinearLayout topicMainInfo, TopicVoteBinding voteContainer) {
        this.root = root;
        this.actions = actions;
        this.actionsLayout = actionsLayout;
        this.comments = comments;
        this.contentLength = contentLength;
        this.fakeCommentsButtonSpacer = fakeCommentsButtonSpacer;
        this.groupName = groupName;
        this.infoAndVotesContainer = infoAndVotesContainer;
        this.postedByUser = postedByUser;
        this.postedTime = postedTime;
        this.primaryTags = primaryTags;
        this.sourceInfoRow = sourceInfoRow;
        this.sourceSiteName = sourceSiteName;
        this.subtitleRow1 = subtitleRow1;
        this.title = title;
        this.topicMainInfo = topicMainInfo;
        this.voteContainer = voteContainer;
    }
}
