package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * The answer to a tild.es short link's HEAD request: its redirect names the topic, which opens in
 * MainActivity; then the resolving activity closes. Without a redirect, or when the request
 * fails, it only closes.
 */
public final class ShortLinkResolver extends ResponseBodyCallback {
    public final Activity activity;

    public ShortLinkResolver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
        // Cancelled so the redirect is not followed; only its address is needed.
        request.cancel();
        // setClassName sends the topic to MainActivity instead of letting other apps claim the
        // link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newLocationUrl))
                .setClassName(activity, "com.drarelia.android.tildes.MainActivity"));
        activity.finish();
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        // A response with no redirect opens nothing.
        activity.finish();
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        // On failure the link is not opened anywhere.
        activity.finish();
    }
}
