package unnamed;

/** Posted when the user's comment was deleted on the site. */
public final class CommentDeletedEvent {
    public final String commentId;

    public CommentDeletedEvent(String commentId) {
        this.commentId = commentId;
    }
}
