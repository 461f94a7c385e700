package unnamed;

import com.drarelia.android.tildes.models.Comment;

/** Posted when a reply to a conversation has been sent: the message as the site returned it. */
public final class PostedReplyEvent {
    /**
     * Final, so every receiver of the event sees the same comment object.
     */
    public final Comment comment;

    public PostedReplyEvent(Comment comment) {
        this.comment = comment;
    }
}
