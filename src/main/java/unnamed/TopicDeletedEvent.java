package unnamed;

/** Posted when a topic was deleted. */
public final class TopicDeletedEvent {
    /**
     * Only the id is sent; no topic data comes along.
     */
    public final String topicId;

    public TopicDeletedEvent(String topicId) {
        this.topicId = topicId;
    }
}
