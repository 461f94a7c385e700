package unnamed;

/**
 * Posted when a topic's link or comments are opened.
 */
public final class TopicOpenedEvent {
	/**
	 * Id of the topic whose link or comments were opened.
	 */
	public final String topicId;

	public TopicOpenedEvent(String topicId) {
		this.topicId = topicId;
	}
}
