package unnamed;

/** Posted when the user's comment has been deleted on the site: lists drop it or mark it deleted. */
public final class CommentDeletedEvent {
    public final String commentId;

    public CommentDeletedEvent(String commentId) {
        this.commentId = commentId;
    }
}
