package unnamed;

import java.io.IOException;
import java.util.List;

public final class ResultCode {
    /**
     * Writes the field name and opens the array; returns the list's size for the caller's loop.
     */
    public static int startArrayField(JsonWriter writer, String name, List list) throws IOException {
        writer.writeFieldName(name);
        writer.writeStartArray();
        // A null list throws only after the field name and array start are written.
        return list.size();
    }
    /**
     * The browser_youtube_player setting as a code: 1 WEBVIEW_IFRAME_API (the in-app player),
     * 2 WEB_YOUTUBE_COM, 3 EXTERNAL_APP. Any other value throws.
     */
    public static int parse(String value) {
        // Matching is exact and case-sensitive; a null value throws NullPointerException from the
        // switch.
        switch (value) {
            case "WEBVIEW_IFRAME_API":
                return 1;
            case "WEB_YOUTUBE_COM":
                return 2;
            case "EXTERNAL_APP":
                return 3;
            default:
                throw new IllegalArgumentException("No browser_youtube_player value " + value);
        }
    }

    /**
     * The autoplay_youtube_inapp setting as a code: 1 DISABLED, 2 ENABLED_MUTED (plays muted with
     * captions), 3 ENABLED. Any other value throws.
     */
    public static int parseAutoplayMode(String value) {
        // Matching is exact and case-sensitive; a null value throws NullPointerException from the
        // switch.
        switch (value) {
            case "DISABLED":
                return 1;
            case "ENABLED_MUTED":
                return 2;
            case "ENABLED":
                return 3;
            default:
                throw new IllegalArgumentException("No autoplay_youtube_inapp value " + value);
        }
    }
}
