package unnamed;

/** Posted when a comment was deleted. */
public final class CommentDeletedEvent {
    /**
     * Only the id is carried, not the comment.
     */
    public final String commentId;

    public CommentDeletedEvent(String commentId) {
        this.commentId = commentId;
    }
}
