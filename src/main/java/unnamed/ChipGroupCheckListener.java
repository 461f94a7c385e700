package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.drarelia.android.tildes.TildesApplication;

import groupdata.GroupsContract;

/**
 * The signed-in account as the app reads it (the username kept in credentials/username), and
 * whether the local groups list wants a new sync.
 */
public final class ChipGroupCheckListener {
    private static final long SYNC_INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    private ChipGroupCheckListener() {
    }

    public static String currentAccountName() {
        return TildesApplication.instance.getSharedPreferences("credentials", Context.MODE_PRIVATE)
                .getString("username", null);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(currentAccountName());
    }

    /** True when no group was synced within the last day. */
    public static boolean isStale() {
        String since = String.valueOf(System.currentTimeMillis() - SYNC_INTERVAL_MILLIS);
        try (Cursor cursor = TildesApplication.instance.getContentResolver().query(GroupsContract.getContentUri(),
                new String[]{"_id"}, "sync_date > ?", new String[]{since}, null)) {
            return cursor == null || cursor.getCount() == 0;
        }
    }
}
