package unnamed;

import android.net.Uri;
import android.util.Patterns;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Reading site addresses.
 */
public final class UriUtils {
    public static final Pattern urlPattern = Patterns.WEB_URL;

    private UriUtils() {
    }

    /**
     * The group a path starts with, without its "~": "comp" for https://tildes.net/~comp/1ab;
     * null when the first segment names no group.
     */
    public static String getGroupName(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !segments.get(0).startsWith("~")) {
            return null;
        }
        return segments.get(0).substring(1);
    }

    /** A link as it is opened, shared and copied: scheme in lower case, https where it has none. */
    public static Uri normalize(Uri uri) {
        if (uri.getScheme() == null) {
            return Uri.parse("https://".concat(uri.toString()));
        }
        return uri.normalizeScheme();
    }
}
