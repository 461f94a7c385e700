package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.drarelia.android.tildes.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The group row's popup menu (group_popup); value is the name of the row last bound. Logged out,
 * Subscribe and "Log in for more actions" open the login screen (the fragment's login prompt).
 */
public final class GroupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public GroupsFragment owner;
    public String value;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // && binds tighter than ||. The login item always opens login, and Subscribe opens it only
        // when logged out.
        if (id == R.id.menu_group_log_in_for_more_actions || id == R.id.menu_group_subscribe && !owner.cursorAdapter.loggedIn) {
            owner.pickResultLauncher.launch(null, null);
        } else if (id == R.id.menu_group_subscribe || id == R.id.menu_group_unsubscribe) {
            // Subscribing and unsubscribing run on a background executor. The first argument is
            // true for subscribe.
            AppExecutors.background.execute(
                    new GroupSubscriptionTask(id == R.id.menu_group_subscribe, value, 0));
        } else if (id == R.id.menu_group_favorite) {
            // Only favoriting is handled here. The list is asked to reload so the row shows the
            // change.
            owner.setFavorite(value, true);
            EventBus.getDefault().post(new GroupsRefreshEvent());
        } else {
            // Items not handled here return false, so other handlers may take them.
            return false;
        }
        return true;
    }
}
