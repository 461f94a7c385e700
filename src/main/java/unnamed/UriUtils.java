/*
 * Static helpers that pick parts out of android.net.Uri values: the group, user, listing filter,
 * and YouTube video or playlist id an address names. Others normalize a link, drop a query
 * parameter, or test an address's host or path. Each works from getPathSegments, getHost, getPath
 * or the query parameters. When the part is missing, each returns null, an empty string or false
 * instead of throwing. The class keeps no state and cannot be instantiated.
 */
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
    /** A topic or comment id on the site: lower-case base-36 digits. */
    public static final Pattern ID_PATTERN = Pattern.compile("[a-z0-9]+");

    private UriUtils() {
    }

    /** Second path segments under a group that name a group page, not a topic (/~comp/search). */
    public static final java.util.Set<String> RESERVED_SEGMENTS = java.util.Set.of("search", "wiki", "new_topic");

    /**
     * The group a path starts with, without its "~": "comp" for https://tildes.net/~comp/1ab;
     * null when the first segment names no group.
     */
    public static String getGroupName(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || !segments.get(0).startsWith("~")) {
            return null;
        }
        // Strips only the first character, so a bare "~" segment gives an empty name, not null.
        return segments.get(0).substring(1);
    }

    /** The user a profile address names: "bob" for https://tildes.net/user/bob; null for any other address. */
    public static String parseUsername(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !segments.get(0).equals("user")) {
            return null;
        }
        return segments.get(1);
    }

    /** A link as it is opened, shared and copied: scheme in lower case, https where it has none. */
    public static Uri normalize(Uri uri) {
        if (uri.getScheme() == null) {
            return Uri.parse("https://".concat(uri.toString()));
        }
        // normalizeScheme lowercases the scheme only. The host and path are left as they were.
        return uri.normalizeScheme();
    }

    /**
     * The video id of a YouTube link (youtube.com/watch?v=ID, /embed/ID, /shorts/ID, /v/ID,
     * /live/ID, youtu.be/ID); null when the link names no video.
     */
    public static String getYouTubeVideoId(Uri uri) {
        // A null uri and a relative uri with no host both end up returning null here.
        String host = uri == null ? null : uri.getHost();
        if (host == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        // On the short host the id is the first path segment, so youtu.be/ID gives ID. Any further
        // segments are ignored.
        if (host.equals("youtu.be") || host.equals("www.youtu.be")) {
            return segments.isEmpty() ? null : segments.get(0);
        }
        if (!isYouTubeHost(host) || segments.isEmpty()) {
            return null;
        }
        if (segments.get(0).equals("watch")) {
            // Null when a watch link has no v parameter.
            return uri.getQueryParameter("v");
        }
        // A second segment is required, so a bare /embed falls through to null.
        if (segments.size() > 1 && (segments.get(0).equals("embed") || segments.get(0).equals("shorts")
                || segments.get(0).equals("v") || segments.get(0).equals("live"))) {
            return segments.get(1);
        }
        return null;
    }

    /** The playlist id (the list parameter) of a youtube.com link; null when there is none. */
    public static String getYouTubePlaylistId(Uri uri) {
        String host = uri == null ? null : uri.getHost();
        // youtu.be hosts are not accepted here, so a list parameter on a short link gives null.
        if (host == null || !isYouTubeHost(host)) {
            return null;
        }
        return uri.getQueryParameter("list");
    }

    private static boolean isYouTubeHost(String host) {
        // Matches the bare domain or any subdomain. The suffix test includes the leading dot, so a
        // host like notyoutube.com fails.
        return host.equals("youtube.com") || host.endsWith(".youtube.com")
                || host.equals("youtube-nocookie.com") || host.endsWith(".youtube-nocookie.com");
    }

    /** A tildes.net or tild.es address (the hosts whose requests carry the session cookie). */
    public static boolean isTildesUri(Uri uri) {
        String host = uri.getHost();
        return "tildes.net".equals(host) || "tild.es".equals(host);
    }

    /** The listing's filter for the topics converter: the first path segment ("~comp"), "" for the front page. */
    public static String extractPath(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Only the first segment is used, so /~comp/1ab also gives "~comp".
        return segments.isEmpty() ? "" : segments.get(0);
    }

    /** The address without the given query parameter. */
    public static Uri removeParam(Uri uri, String name) {
        // clearQuery drops every parameter. The loop then re-adds all keys but the named one, with
        // every value of a repeated key.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals(name)) {
                for (String value : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, value);
                }
            }
        }
        return builder.build();
    }

    /** A search listing: /search or /~group/search. */
    public static boolean isSearchUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Only the last segment counts. /~comp/search and /search match, while /search/x does not.
        return !segments.isEmpty() && "search".equals(segments.get(segments.size() - 1));
    }

    /** The unread replies listing (/notifications/unread), whose comments are new. */
    public static boolean isNewCommentsUri(Uri uri) {
        // Compares the whole decoded path, so "/notifications/unread/" with a trailing slash does
        // not match.
        return "/notifications/unread".equals(uri.getPath());
    }
}
