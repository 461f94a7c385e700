package unnamed;

/**
 * Posted when a label was added to or removed from a comment.
 */
public final class CommentLabelEvent {
	public final String commentId;
	public final String label;
	/**
	 * A false value means the label was removed.
	 */
	public final boolean isAdded;

	public CommentLabelEvent(String commentId, String label, boolean isAdded) {
		this.commentId = commentId;
		this.label = label;
		this.isAdded = isAdded;
	}
}
