package unnamed;

import com.drarelia.android.tildes.models.Comment;

/** Posted when a comment has been posted: the comment as the site returned it and the id of the comment it replies to. */
public final class CommentPostedEvent {
    public final String parentId;
    public final Comment comment;

    public CommentPostedEvent(String parentId, Comment comment) {
        this.parentId = parentId;
        this.comment = comment;
    }
}
