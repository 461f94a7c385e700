/*
 * Sorts a Uri into a numeric link kind using its host and five path patterns; 0 means the link is
 * not recognized.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class TildesUrlPatterns
{
    public static final Pattern groupPattern;
    public static final Pattern groupPostPattern;
    public static final Pattern singleSegmentPattern;
    public static final Pattern searchPattern;
    public static final Pattern userPattern;
    
    static {
        groupPattern = Pattern.compile("/~([A-Za-z0-9_.]+)/?");
        groupPostPattern = Pattern.compile("/~([A-Za-z0-9_.]+)/([A-Za-z0-9]+).*");
        singleSegmentPattern = Pattern.compile("/([A-Za-z0-9]+)");
        searchPattern = Pattern.compile("(?:/~([A-Za-z0-9_.]+))?/search");
        userPattern = Pattern.compile("/u(ser)?/([^./]+?)");
    }
    
    // Returns 0 for unrecognized links, otherwise a positive link kind
    public static int classifyUrl(final Uri uri) {
        if (uri == null) {
            return 0;
        }
        // A missing host is treated like the main site, so relative paths are classified too; an
        // empty path or the bare root gives 1.
        if ("tildes.net".equals(uri.getHost()) || TextUtils.isEmpty(uri.getHost())) {
            if (!TextUtils.isEmpty(uri.getPath()) && !"/".equals(uri.getPath())) {
                // Search is tested first because a path such as /~music/search would also match
                // groupPostPattern.
                if (TildesUrlPatterns.searchPattern.matcher(uri.getPath()).matches()) {
                    return 7;
                }
                if (TildesUrlPatterns.groupPostPattern.matcher(uri.getPath()).matches()) {
                    // The fragment decides the kind: /~music/abc#comment-xyz gives 5, and the same
                    // path without that fragment gives 3.
                    return StringMatchers.PREFIX.matches(uri.getFragment(), "comment-") ? 5 : 3;
                }
                if (TildesUrlPatterns.groupPattern.matcher(uri.getPath()).matches()) {
                    return 2;
                }
                if (TildesUrlPatterns.userPattern.matcher(uri.getPath()).matches()) {
                    // Accepts /u/name or /user/name, where the name has no dot or slash.
                    return 6;
                }
                return 0;
            }
            return 1;
        }
        if ("tild.es".equals(uri.getHost())) {
            if (TextUtils.isEmpty(uri.getPath()) || "/".equals(uri.getPath())) {
                return 1;
            }
            // On the short-link host, only one alphanumeric segment such as /abc12 gives 4.
            if (TildesUrlPatterns.singleSegmentPattern.matcher(uri.getPath()).matches()) {
                return 4;
            }
        }
        return 0;
    }
}
