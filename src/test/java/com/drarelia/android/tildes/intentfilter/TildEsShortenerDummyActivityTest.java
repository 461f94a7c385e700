/*
 * Points the app at a local server started by TildesServer.start(0), using the tildes.server
 * system property. It then launches TildEsShortenerDummyActivity with a tild.es link. The result
 * arrives asynchronously, so the test polls. Each round it idles the main looper and reads the
 * next started intent, until one appears or the tries run out.
 */
package com.drarelia.android.tildes.intentfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A tild.es link is resolved by its HEAD request's redirect, and the topic opens in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TildEsShortenerDummyActivityTest {

    @Test
    public void shortLinkOpensItsTopic() throws Exception {
        System.setProperty("tildes.server", tildesserver.TildesServer.start(0));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tild.es/2a1"));
        TildEsShortenerDummyActivity activity = Robolectric.buildActivity(TildEsShortenerDummyActivity.class, view).setup().get();

        Intent started = null;
        // 100 tries of 50 ms bound the wait at about five seconds. The loop stops as soon as an
        // intent is seen.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("com.drarelia.android.tildes.MainActivity", started.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Only the prefix is fixed, so any title segment after the id passes. The message argument
        // shows the actual address on failure.
        assertTrue(started.getDataString(), started.getDataString().startsWith("https://tildes.net/~comp/2a1/"));
        // The activity finishes itself once it has handed the link on.
        assertTrue(activity.isFinishing());
    }
}
