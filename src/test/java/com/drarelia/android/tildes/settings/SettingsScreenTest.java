/*
 * Drives TildesPreferenceActivity under Robolectric by clicking its preferences and checking the
 * effects. Those effects include the app's night mode, the "settings" shared preferences, a backup
 * request on pause, rows in the visited-link provider, the dialogs shown, and fragment navigation.
 * Each test gets a freshly built and set-up activity from the field initializers. root looks the
 * settings fragment up in R.id.settings on every call. awaitDialog bridges work done off the main
 * thread by idling the main looper and polling for a newly shown dialog.
 */
package com.drarelia.android.tildes.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.UiModeManager;
import android.app.backup.BackupManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.drarelia.android.tildes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBackupManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UriHistoryContract;

/** The settings screen, as the bottom navigation opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * JUnit makes a new test instance per test method, so every test starts with its own activity.
     * setup carries it through create, start and resume.
     */
    private final ActivityController<TildesPreferenceActivity> controller =
            Robolectric.buildActivity(TildesPreferenceActivity.class).setup();
    private final TildesPreferenceActivity activity = controller.get();

    /**
     * The fragment is looked up on each call rather than kept, because opening the advanced screen
     * replaces whatever sits in that container.
     */
    private RootSettingsFragment root() {
        return (RootSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Idles the main looper until the background task has shown a new dialog. */
    private AlertDialog awaitDialog(Dialog previous) throws InterruptedException {
        // Tries 200 rounds with a 10 ms sleep each, about two seconds plus idle time, then fails
        // with "no dialog".
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning a dialog after it is shown or dismissed. Skipping
            // the one passed in and requiring isShowing ensures the caller gets the next dialog,
            // not the one it already handled.
            if (latest != null && latest != previous && latest.isShowing()) {
                return (AlertDialog) latest;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog");
    }

    /**
     * Reads the AlertDialog's standard message view, which only exists once the dialog is shown.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void themeChoiceSetsNightModeAndIsStored() {
        ListPreference theme = root().findPreference("basic_theme");
        // what the list dialog does with the chosen entry
        if (theme.callChangeListener("DARK")) {
            theme.setValue("DARK");
        }
        // The change listener is expected to apply night mode app-wide. That is read back through
        // the UiModeManager shadow's application night mode.
        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiModeManager).getApplicationNightMode());
        // The choice is stored in the "settings" preferences file under the same key as the
        // preference.
        assertEquals("DARK", activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("basic_theme", null));
        // autoplay only applies to the in-app player
        ListPreference player = root().findPreference("browser_youtube_player");
        assertTrue(root().findPreference("autoplay_youtube_inapp").isEnabled());
        // Uses the same listener-then-set sequence as the theme choice. Picking the external app
        // must disable the autoplay preference, which was enabled before.
        if (player.callChangeListener("EXTERNAL_APP")) {
            player.setValue("EXTERNAL_APP");
        }
        assertFalse(root().findPreference("autoplay_youtube_inapp").isEnabled());
        // leaving the screen asks for a backup of the changed settings
        controller.pause();
        // Pausing the activity should mark backup data as changed. Robolectric's
        // ShadowBackupManager reports that through any BackupManager built on the same context.
        assertTrue(((ShadowBackupManager) Shadow.extract(new BackupManager(activity))).isDataChanged());
    }

    @Test
    public void clearVisitedLinksConfirmsWithCountAndEmptiesHistory() throws InterruptedException {
        ContentResolver resolver = activity.getContentResolver();
        // Two history rows are inserted straight through the resolver, so the confirmation must
        // report a count of 2.
        for (String uri : new String[] {"https://tildes.net/~comp/1", "https://example.com/a"}) {
            ContentValues v = new ContentValues();
            v.put("uri", uri);
            v.put("access_count", 1);
            v.put("first_accessed_at", 10L);
            v.put("last_accessed_at", 10L);
            resolver.insert(UriHistoryContract.CONTENT_URI, v);
        }
        root().findPreference("clear_visited_links").performClick();
        // No dialog exists yet, so null is passed. The confirmation only appears after the count
        // has been read off the main thread.
        AlertDialog confirm = awaitDialog(null);
        assertEquals("Clear 2 visited links?", message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmation is still the latest dialog when the result arrives, so it is passed to
        // keep it from being returned again.
        AlertDialog done = awaitDialog(confirm);
        assertEquals("Cleared 2 visited links.", message(done));
        // Only the row count matters, so a single column is asked for. try-with-resources closes
        // the cursor.
        try (Cursor c = resolver.query(UriHistoryContract.CONTENT_URI, new String[] {"_id"}, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        // with nothing left it says so
        done.dismiss();
        // With the history now empty, the same click must show the no-history message instead of a
        // count. The dismissed result dialog is passed so it is skipped.
        root().findPreference("clear_visited_links").performClick();
        assertEquals(activity.getString(R.string.no_history_items_alert_message), message(awaitDialog(done)));
    }

    @Test
    public void changelogAndAdvancedScreenOpen() {
        Preference changelog = root().findPreference("view_changelog");
        // The changelog opens as a child fragment of the root screen, tagged "changelog", once the
        // looper has run the transaction.
        changelog.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(root().getChildFragmentManager().findFragmentByTag("changelog"));

        // The advanced preference swaps the fragment in R.id.settings and sets the activity title
        // to the advanced screen's string.
        root().findPreference("advanced").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        assertTrue(shown instanceof AdvancedSettingsFragment);
        assertNotNull(((AdvancedSettingsFragment) shown).findPreference("remember_visited_links"));
        assertEquals(activity.getString(R.string.pref_advanced), activity.getTitle().toString());
    }
}
