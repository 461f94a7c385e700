package unnamed;

import android.net.Uri;

/** The site's root address. */
public final class SiteUris {
    /**
     * A fixed HTTPS root, parsed once when the class loads.
     */
    public static final Uri root = Uri.parse("https://tildes.net");

    private SiteUris() {
    }
}
