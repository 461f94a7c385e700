/*
 * Wraps a topic as a list row whose id is a fixed prefix plus the topic id, e.g. topic "abc" gives
 * "comment_section_header_abc".
 */
package unnamed;

import com.drarelia.android.tildes.models.TopicOp;

public final class CommentSectionHeader implements Identifiable {
    public final TopicOp topic;

    public CommentSectionHeader(TopicOp topicOp) {
        this.topic = topicOp;
    }

    @Override
    public final String getId() {
        return "comment_section_header_" + topic.id;
    }
}
