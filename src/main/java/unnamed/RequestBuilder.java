package unnamed;

import java.io.IOException;
import java.net.URISyntaxException;

import org.chromium.net.UrlRequest;

/**
 * Builds a request when it is about to start (on a background thread; it may fetch first).
 */
public interface RequestBuilder {
    /**
     * Either checked exception can come before any request exists.
     */
    UrlRequest build() throws IOException, URISyntaxException;
}
