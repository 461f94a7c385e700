package unnamed;

import com.drarelia.android.tildes.models.TopicOp;

/** Posted when the user's topic text was edited on the site, with the topic's new text. */
public final class TopicEditedEvent {
    public final TopicOp topic;

    public TopicEditedEvent(TopicOp topic) {
        this.topic = topic;
    }
}
