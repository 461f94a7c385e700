/*
 * Static helpers for options menus. The item setters look up each id and change only the items the
 * menu holds. register and unregister add or remove a fragment's OptionsMenuListener in its
 * ThemedActivity's menuListeners, then invalidate the options menu so it is rebuilt with or
 * without that fragment's part.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

/**
 * Option menu helpers that skip items the menu does not have.
 */
public final class MenuHelper {

    private MenuHelper() {
    }

    public static void setItemVisible(Menu menu, int itemId, boolean visible) {
        // findItem returns null for an id this menu lacks, so such ids are skipped instead of
        // throwing.
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    public static void setItemEnabled(Menu menu, int itemId, boolean enabled) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    /** Adds the fragment's menu part to its activity's options menu (once). */
    public static void register(Fragment fragment, OptionsMenuListener listener) {
        // A fragment not in a ThemedActivity leaves the listeners untouched, and so does a
        // detached one, since instanceof is false for a null activity.
        if (fragment.getActivity() instanceof ThemedActivity) {
            ThemedActivity activity = (ThemedActivity) fragment.getActivity();
            activity.menuListeners.addIfAbsent(listener);
            activity.invalidateOptionsMenu();
        }
    }

    public static void unregister(Fragment fragment, OptionsMenuListener listener) {
        if (fragment.getActivity() instanceof ThemedActivity) {
            ThemedActivity activity = (ThemedActivity) fragment.getActivity();
            activity.menuListeners.remove(listener);
            activity.invalidateOptionsMenu();
        }
    }

    /** The theme's selectable item background, for options that are not checked. */
    public static int resolveThemeColor(android.content.res.Resources.Theme theme) {
        return CryptoUtils.selectableBackground(theme);
    }

    /**
     * Applies the single-id setter to each id in turn, so each missing id in the array is skipped
     * on its own.
     */
    public static void setItemVisible(Menu menu, int[] itemIds, boolean visible) {
        for (int itemId : itemIds) {
            setItemVisible(menu, itemId, visible);
        }
    }
}
