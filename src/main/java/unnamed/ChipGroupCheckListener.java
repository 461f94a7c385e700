package unnamed;

import android.app.backup.BackupManager;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.drarelia.android.tildes.TildesApplication;

import groupdata.GroupsContract;

/**
 * Whether the local groups list wants a new sync.
 */
public final class ChipGroupCheckListener {
    /**
     * One day: 24 * 60 * 60 * 1000 = 86,400,000 ms.
     */
    private static final long SYNC_INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    /** The one instance GroupsFragment keeps once its filter box was opened by a click. */
    public static final ChipGroupCheckListener DEFAULT = new ChipGroupCheckListener();

    private ChipGroupCheckListener() {
    }

    /** The animation handler's frame callback keeps its handler here (ChangeTracker). */
    public Object value;

    /**
     * kind is not stored; only value is kept.
     */
    public ChipGroupCheckListener(int kind, Object value) {
        this.value = value;
    }

    /** Session holds the signed-in account; this name of it is kept for its callers. */
    public static boolean isLoggedIn() {
        return Session.isLoggedIn();
    }

    /** True when no group was synced within the last day. */
    public static boolean isStale() {
        // Groups synced after now minus one day count as fresh.
        String since = String.valueOf(System.currentTimeMillis() - SYNC_INTERVAL_MILLIS);
        // try-with-resources closes the cursor and skips a null one.
        try (Cursor cursor = TildesApplication.instance.getContentResolver().query(GroupsContract.getContentUri(),
                new String[]{"_id"}, "sync_date > ?", new String[]{since}, null)) {
            // A null cursor counts as stale, as does no fresh row.
            return cursor == null || cursor.getCount() == 0;
        }
    }

    /** Dark theme with the "black background" setting on. */
    public static boolean isBlackBackground(android.content.res.Resources resources) {
        // Needs both night mode and the setting, which defaults to off.
        return ThemeUtils.isNightMode(resources) && getPrefs().getBoolean("black_background_for_dark_theme", false);
    }

    /** The app's "settings" preferences. */
    public static SharedPreferences getPrefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return TildesApplication.instance.getSharedPreferences("settings", 0);
    }

    /** Tells the backup service the settings changed. */
    public static void syncPreferences() {
        // Only marks the data changed; the system decides when the backup runs.
        new BackupManager(TildesApplication.instance).dataChanged();
    }
}
