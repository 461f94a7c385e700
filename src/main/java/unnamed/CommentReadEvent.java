package unnamed;

/** A comment notification marked read (read true) or not (false) by the site. */
public final class CommentReadEvent {
    /**
     * Receivers look up their own row by this id.
     */
    public final String commentId;
    public final boolean read;

    public CommentReadEvent(String commentId, boolean read) {
        this.commentId = commentId;
        this.read = read;
    }
}
