package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.customtabs.CustomTabActionsReceiver;

/**
 * Opens a link outside the app, in a custom tab whose menu's Copy URL item has
 * CustomTabActionsReceiver copy the link.
 */
public final class BrowserLauncher {
    private BrowserLauncher() {
    }

    public static void openExternal(Activity activity, Uri uri) {
        // The link travels as the intent's data, so the receiver knows which URL to copy.
        Intent copyUrl = new Intent("com.drarelia.android.tildes.ACTION_COPY_URL", uri, activity,
                CustomTabActionsReceiver.class);
        new CustomTabsIntent.Builder()
                .addMenuItem(activity.getString(R.string.copy_url),
                        PendingIntent.getBroadcast(activity, 0, copyUrl, PendingIntent.FLAG_IMMUTABLE))
                .build()
                .launchUrl(activity, uri);
    }
}
