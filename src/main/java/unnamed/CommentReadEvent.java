package unnamed;

/**
 * Posted when marking one comment notification read has finished.
 */
public final class CommentReadEvent {
    public final String commentId;
    public final boolean success;

    public CommentReadEvent(String commentId, boolean success) {
        this.commentId = commentId;
        this.success = success;
    }
}
