package unnamed;

import android.net.Uri;

/**
 * The comment notification pages: the inbox opens the unread ones first.
 */
public final class CommentUris {

    /**
     * The address is absolute, so it is used as it stands without joining a base.
     */
    public static final Uri NOTIFICATIONS_URI = Uri.parse("https://tildes.net/notifications/unread");

    private CommentUris() {
    }
}
