package com.drarelia.android.tildes.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomTabActionsReceiverTest {

    @Test
    public void copyActionPutsTheUrlOnTheClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        Intent intent = new Intent("com.drarelia.android.tildes.ACTION_COPY_URL", Uri.parse("https://example.org/a?b=c"))
                .setClass(context, CustomTabActionsReceiver.class);
        context.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        assertEquals("https://example.org/a?b=c", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("https://example.org/a?b=c", ShadowToast.getTextOfLatestToast());

        clipboard.clearPrimaryClip();
        context.sendBroadcast(new Intent("com.drarelia.android.tildes.ACTION_COPY_URL").setClass(context, CustomTabActionsReceiver.class));
        ShadowLooper.idleMainLooper();
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals("Couldn't copy the URL", ShadowToast.getTextOfLatestToast());
    }
}
