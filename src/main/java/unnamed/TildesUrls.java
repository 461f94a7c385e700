package unnamed;

import android.net.Uri;

/**
 * Addresses on the site.
 */
public final class TildesUrls {

    /** The site's home page. */
    public static final Uri BASE_URI = Uri.parse("https://tildes.net/");

    private TildesUrls() {
    }

    /** The topic list of a group, e.g. "https://tildes.net/~comp". */
    public static String groupUrl(String groupName) {
        // groupName is appended as is, after the tilde: pass "comp", not "~comp".
        return "https://tildes.net/~" + groupName;
    }
}
