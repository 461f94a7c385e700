/*
 * Robolectric test of the Copy URL action that a custom tab carries. It opens MainActivity on a
 * link and picks the open-in-browser menu item. It then takes the first menu item from the started
 * intent, fires its PendingIntent, and checks the clipboard and the toast. Next it sends the copy
 * action straight to CustomTabActionsReceiver without any link, and expects the clipboard to stay
 * empty and an error toast to show. Both halves share the application's ClipboardManager, so the
 * clip is cleared between them.
 */
package com.drarelia.android.tildes.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomTabActionsReceiverTest {

    /** The browser's Open in browser opens a custom tab; its menu's Copy URL copies the link. */
    @Test
    public void copyActionPutsTheUrlOnTheClipboard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a?b=c"), context, MainActivity.class)).setup().get();
        // Runs the main-thread work queued during activity setup before the menu item is clicked.
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(activity).clickMenuItem(R.id.menu_open_browser);
        Intent tab = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/a?b=c"), tab.getData());
        // The started intent must list the copy entry first among its custom menu items, because
        // only index 0 is read.
        Bundle copyItem = tab.<Bundle>getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS).get(0);
        assertEquals("Copy URL", copyItem.getString(CustomTabsIntent.KEY_MENU_ITEM_TITLE));
        ((PendingIntent) copyItem.getParcelable(CustomTabsIntent.KEY_PENDING_INTENT)).send();
        // Sending the PendingIntent queues a broadcast; idling the main looper lets the receiver
        // run before the clipboard is read.
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.org/a?b=c", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("https://example.org/a?b=c", ShadowToast.getTextOfLatestToast());

        // Clearing the clip makes the later hasPrimaryClip check prove that this second broadcast
        // wrote nothing, rather than seeing the earlier copy.
        clipboard.clearPrimaryClip();
        // This intent has the copy action but no data URI, so the receiver has no link to copy.
        context.sendBroadcast(new Intent("com.drarelia.android.tildes.ACTION_COPY_URL").setClass(context, CustomTabActionsReceiver.class));
        ShadowLooper.idleMainLooper();
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals("Couldn't copy the URL", ShadowToast.getTextOfLatestToast());
    }
}
