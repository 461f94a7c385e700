package unnamed;

import android.net.Uri;

/**
 * Tells the unread notifications page, after which the inbox goes on with all notifications.
 */
public final class NotificationUriUtils {

    private NotificationUriUtils() {
    }

    public static boolean isNotificationsUri(Uri uri) {
        // Only the paths are compared, so query parameters such as "after" make no difference.
        return CommentUris.NOTIFICATIONS_URI.getPath().equals(uri.getPath());
    }
}
