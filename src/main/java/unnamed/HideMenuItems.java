package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.NotificationCounts;

/**
 * The option menu items that the topics and the comments panes show, and the unread counts.
 */
public final class HideMenuItems {

    /** The topics pane's items. */
    public static final int[] PRIMARY = {R.id.menu_refresh_topics, R.id.menu_open_topics_browser};

    /** The comments pane's items. */
    public static final int[] SECONDARY = {R.id.menu_post_comment,
            R.id.menu_post_comment_requires_scroll_to_bottom, R.id.menu_post_comment_locked,
            R.id.menu_post_comment_deleted, R.id.menu_post_comment_old_scheduled_topic,
            R.id.menu_find_in_comments, R.id.menu_refresh_comments, R.id.menu_open_comments_browser};

    private HideMenuItems() {
    }

    /** The unread counts last read from the site, from the "notifications" preferences. */
    public static NotificationCounts getNotificationCounts() {
        // Both counts read 0 until a page has stored them.
        SharedPreferences prefs = TildesApplication.appContext.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        NotificationCounts counts = new NotificationCounts();
        counts.unreadComments = prefs.getLong("unread_comments", 0L);
        counts.unreadMessages = prefs.getLong("unread_messages", 0L);
        return counts;
    }

    /** Keeps the unread counts a page showed; a page that shows none leaves them. */
    public static void update(NotificationCounts counts) {
        // Null means the page showed no counts. The stored values are kept and no event is posted.
        if (counts == null) {
            return;
        }
        // apply() writes to disk in the background, but reads see the new values at once, so
        // listeners of the event below get them.
        TildesApplication.appContext.getSharedPreferences("notifications", Context.MODE_PRIVATE).edit()
                .putLong("unread_comments", counts.unreadComments)
                .putLong("unread_messages", counts.unreadMessages).apply();
        // The event is posted on every update, even when the counts did not change.
        EventBus.getDefault().post(new UnreadCommentsEvent());
    }
}
