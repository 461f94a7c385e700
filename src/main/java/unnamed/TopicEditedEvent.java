package unnamed;

import com.drarelia.android.tildes.models.TopicOp;

/** Posted when a topic's text was edited: the topic as the site returned it. */
public final class TopicEditedEvent {
    /**
     * The topic as returned, passed by reference.
     */
    public final TopicOp topic;

    public TopicEditedEvent(TopicOp topic) {
        this.topic = topic;
    }
}
