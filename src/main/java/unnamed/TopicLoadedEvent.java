package unnamed;

/**
 * Posted when a topic's comment page has loaded: the topic list clears the topic's new-comments
 * count.
 */
public final class TopicLoadedEvent {
    /**
     * Id of the topic whose comment page has loaded.
     */
    public final String topicId;

    public TopicLoadedEvent(String topicId) {
        this.topicId = topicId;
    }
}
