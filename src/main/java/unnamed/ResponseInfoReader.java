package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

/**
 * Reads the headers of a callback's final response.
 */
public final class ResponseInfoReader {
    public final RequestCallback callback;
    public final UrlResponseInfo info;
    public final int kind;

    public ResponseInfoReader(RequestCallback callback, UrlResponseInfo info, int kind) {
        this.callback = callback;
        this.info = info;
        this.kind = kind;
    }

    /** Every value of the header, by its name in any case. */
    public List<String> getHeaders(String name) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, List<String>> header : info.getAllHeaders().entrySet()) {
            // Skips a null header name; matching ignores case, so "set-cookie" finds "Set-Cookie".
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name)) {
                values.addAll(header.getValue());
            }
        }
        // Never null: empty when absent; values under several matching names are joined in map
        // order.
        return values;
    }
}
