package unnamed;

/**
 * Posted when a topic's ignored state changed on the site.
 */
public final class TopicIgnoredEvent {
	public final String topicId;
	/**
	 * The new state: true when the topic is now ignored.
	 */
	public final boolean ignored;

	public TopicIgnoredEvent(String topicId, boolean ignored) {
		this.topicId = topicId;
		this.ignored = ignored;
	}
}
