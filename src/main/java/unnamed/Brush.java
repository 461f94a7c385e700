package unnamed;

import android.content.Context;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.NotificationCounts;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation state.
 */
public final class Brush {

    private Brush() {
    }

    /**
     * Shows the unread comments and messages as a number on the inbox item, unless the
     * "notifications_bottom_nav_badge" setting is off or there are none.
     */
    public static void updateNavigation(BottomNavigationView navigation) {
        NotificationCounts counts = HideMenuItems.getNotificationCounts();
        // Both counts are summed as a long and cast to int for the badge.
        long unread = counts.unreadComments + counts.unreadMessages;
        boolean showBadge = navigation.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("notifications_bottom_nav_badge", true);
        // The badge needs the setting on (default true) and a positive count. Otherwise it is
        // removed, so a zero count never shows an empty badge.
        if (showBadge && unread > 0) {
            navigation.getOrCreateBadge(R.id.menu_nav_inbox).setNumber((int) unread);
        } else {
            navigation.removeBadge(R.id.menu_nav_inbox);
        }
    }
}
