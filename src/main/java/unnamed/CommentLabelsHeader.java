package unnamed;

import com.drarelia.android.tildes.models.TopicOp;

/** List item for the comment actions row under the comment section heading of a topic. */
public final class CommentLabelsHeader implements Identifiable {
    public final TopicOp topic;

    public CommentLabelsHeader(TopicOp topicOp) {
        this.topic = topicOp;
    }

    @Override
    public final String getId() {
        // The prefix makes this row's id differ from the bare topic id.
        return "comment_actions_" + topic.id;
    }
}
