package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link outside the app.
 */
public final class BrowserLauncher {
    private BrowserLauncher() {
    }

    public static void openExternal(Activity activity, Uri uri) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), null));
    }
}
