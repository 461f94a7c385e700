package unnamed;

import com.drarelia.android.tildes.models.Comment;

/** Posted when a comment was posted: the comment as the site returned it and the id of the comment it replies to (null for a top-level comment). */
public final class CommentPostedEvent {
    /**
     * Receivers use this to place the new comment under its parent.
     */
    public final String parentId;
    public final Comment comment;

    public CommentPostedEvent(String parentId, Comment comment) {
        this.parentId = parentId;
        this.comment = comment;
    }
}
