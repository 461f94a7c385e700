package unnamed;

/**
 * Applies a bookmark (kind 0) or ignore (kind 1) state to a topic; answers whether it changed.
 */
public final class TopicUpdater {
	public final int kind;
	public final boolean value;

	public TopicUpdater(int kind, boolean value) {
		this.kind = kind;
		this.value = value;
	}

	/**
	 * False when the flag already holds the value, so callers can skip an unchanged topic. Any
	 * kind other than 0 acts as ignore.
	 */
	public boolean apply(PlaybackControls topic) {
		if (kind == 0) {
			if (topic.isBookmarked() == value) return false;
			topic.setBookmarked(value);
		} else {
			if (topic.isIgnored() == value) return false;
			topic.setIgnored(value);
		}
		return true;
	}
}
