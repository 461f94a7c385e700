/*
 * Checks under Robolectric that a browsable https VIEW intent to an outside site resolves to
 * FakeBrowser alone, and that FakeBrowser then starts with the app's own resources.
 */
package com.drarelia.android.tildes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import com.drarelia.android.tildes.intentfilter.FakeBrowser;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FakeBrowserTest {

    @Test
    public void webLinkResolvesToFakeBrowserWithAppResources() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(view, 0);
        // Exactly one handler is expected, so any second activity that takes web links makes this
        // test fail.
        assertEquals(1, handlers.size());
        assertEquals(FakeBrowser.class.getName(), handlers.get(0).activityInfo.name);

        // Setting the resolved component on the intent makes the started intent the one Android
        // would deliver to that activity.
        view.setClassName(handlers.get(0).activityInfo.packageName, handlers.get(0).activityInfo.name);
        FakeBrowser activity = Robolectric.buildActivity(FakeBrowser.class, view).setup().get();
        // Reading the app name from the started activity confirms that its resources are the
        // app's.
        assertEquals("Tildes", activity.getString(R.string.app_name));
    }
}
