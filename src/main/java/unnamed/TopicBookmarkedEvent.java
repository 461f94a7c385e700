package unnamed;

/**
 * Posted when a topic's bookmarked state changed on the site.
 */
public final class TopicBookmarkedEvent {
	public final String topicId;
	/**
	 * The new state: true when the topic is now bookmarked.
	 */
	public final boolean bookmarked;

	public TopicBookmarkedEvent(String topicId, boolean bookmarked) {
		this.topicId = topicId;
		this.bookmarked = bookmarked;
	}
}
