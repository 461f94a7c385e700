package unnamed;

import com.drarelia.android.tildes.inbox.InboxActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The inbox's tabs: position 0 shows the comment notifications, 1 the conversations; the
 * selection is kept in the activity's saved state.
 */
public final class InboxTabListener implements TabLayout.OnTabSelectedListener {

    public final InboxActivity activity;

    public InboxTabListener(InboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every position other than 1 shows the comment notifications, so an added tab would show
        // them too.
        if (tab.getPosition() == 1) {
            activity.showConversations();
        } else {
            activity.showCommentNotifications();
        }
    }

    /**
     * Nothing to undo on leaving a tab; the next selection replaces the shown list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /** The first tab starts selected, so selecting it again at start must show its list too. */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
