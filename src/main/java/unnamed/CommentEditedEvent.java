package unnamed;

import com.drarelia.android.tildes.models.Comment;

/**
 * Posted when an edit of a comment was saved; carries the comment as the site returned it.
 */
public final class CommentEditedEvent {
	/**
	 * The whole comment is carried, so receivers need not fetch it again.
	 */
	public final Comment comment;

	public CommentEditedEvent(Comment comment) {
		this.comment = comment;
	}
}
