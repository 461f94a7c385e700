package unnamed;

import android.accounts.AccountManager;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.drarelia.android.tildes.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The group row's popup menu (group_popup); value is the name of the row last bound.
 */
public final class GroupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public GroupsFragment owner;
    public String value;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_group_subscribe || id == R.id.menu_group_unsubscribe) {
            AppExecutors.background.execute(
                    new GroupSubscriptionTask(id == R.id.menu_group_subscribe, value, 0));
        } else if (id == R.id.menu_group_favorite) {
            owner.setFavorite(value, true);
            EventBus.getDefault().post(new GroupsRefreshEvent());
        } else if (id == R.id.menu_group_log_in_for_more_actions) {
            AccountManager.get(owner.requireContext()).addAccount("com.drarelia.android.tildes.cookie",
                    "tildes_cookie", null, null, owner.requireActivity(), null, null);
        } else {
            return false;
        }
        return true;
    }
}
