package unnamed;

import android.net.Uri;

import com.drarelia.android.tildes.models.CommentNotification;

public final class ListFactory {
    /**
     * The link to a notification's comment: its topic's URL with the fragment "comment-<id>".
     */
    public static Uri buildUri(CommentNotification notification) {
        return Uri.parse(notification.topicUrl).buildUpon().fragment("comment-" + notification.comment.commentId).build();
    }
}
