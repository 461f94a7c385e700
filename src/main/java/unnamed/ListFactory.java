package unnamed;

import android.net.Uri;

import com.drarelia.android.tildes.models.CommentNotification;

public final class ListFactory {
    /**
     * The link to a notification's comment: its topic's URL with the fragment "comment-<id>".
     */
    public static Uri buildUri(CommentNotification notification) {
        // Replaces any fragment topicUrl already has; e.g. comment id abc makes the link end in
        // #comment-abc.
        return Uri.parse(notification.topicUrl).buildUpon().fragment("comment-" + notification.comment.commentId).build();
    }

    public static java.util.List singletonList(Object item) {
        // The returned list holds exactly one element and can't be changed; adding to it throws.
        return java.util.Collections.singletonList(item);
    }

    /** The bundled emoji loader's typeface callback under this name: nothing of it runs here. */
    public void applyTypeface(android.graphics.Typeface typeface) {
    }
}
