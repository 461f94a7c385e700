package unnamed;

import com.drarelia.android.tildes.TildesHtml2Json;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.CookieHandler;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * GET requests that carry the cookies of a CookieHandler, and the fetch of the login page that
 * login and token refresh make first: it leaves the site's session cookie in the handler and
 * gives the page's CSRF token.
 */
public final class CronetRequestFactory {
    private static final CronetRequestFactory INSTANCE = new CronetRequestFactory();

    public static CronetRequestFactory getInstance() {
        return INSTANCE;
    }

    /** A GET of url with the handler's cookies for it. */
    public static UrlRequest newRequest(String url, CronetEngine engine, CookieHandler cookieHandler, UrlRequest.Callback callback, Executor executor) throws IOException, URISyntaxException {
        UrlRequest.Builder builder = engine.newUrlRequestBuilder(url, callback, executor);
        // The empty map is the request headers given to CookieHandler.get; only the cookies it
        // returns for this URI are added.
        new RequestHeaders(builder, executor).addCookieHeaders(cookieHandler.get(new URI(url), new HashMap<String, List<String>>()));
        return builder.build();
    }

    /** Fetches the login page with the handler, stores the cookies it sets and returns its CSRF token. */
    public String fetchLoginCsrfToken(String url, CookieHandler cookieHandler) throws IOException, URISyntaxException {
        PageCallback callback = new PageCallback();
        // The await below blocks the caller until Cronet reports success or failure; the callbacks
        // run on AppThreads.network.
        newRequest(url, CronetEngineHolder.getEngine(), cookieHandler, callback, AppThreads.network).start();
        try {
            callback.done.await();
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the flag, so it is set again, and the interrupt
            // is reported as an IOException.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("Interrupted loading the login page");
        }
        if (callback.error != null) {
            throw new IOException("Could not load the login page", callback.error);
        }
        // Cookies are stored before the status check, so a non-200 answer's cookies are kept too.
        cookieHandler.put(new URI(url), callback.info.getAllHeaders());
        if (callback.info.getHttpStatusCode() != 200) {
            throw new IOException("Login page answered " + callback.info.getHttpStatusCode());
        }
        // Reached only for a 200 answer.
        return TildesHtml2Json.parseCsrfToken(callback.bodyBuffer.toByteArray());
    }

    private static final class PageCallback extends ResponseBodyCallback {
        /**
         * Counted down once, on success or on failure, and await returns after either.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Written on the callback thread and read after await; the latch makes these writes
         * visible to the waiting thread.
         */
        UrlResponseInfo info;
        CronetException error;

        @Override
        public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
            this.info = info;
            done.countDown();
        }

        @Override
        public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
            this.error = error;
            done.countDown();
        }
    }
}
