package unnamed;

import android.widget.TextView;

/** The notification title line above a comment in the inbox; its root is the text view itself. */
public final class NotificationTitleBinding {
    public final TextView titleView;

    /**
     * No lookups are made: the text view passed in is the whole row.
     */
    public NotificationTitleBinding(TextView titleView) {
        this.titleView = titleView;
    }
}
