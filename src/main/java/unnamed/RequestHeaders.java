package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;

/**
 * Adds headers and a form body to a request being built.
 */
public final class RequestHeaders {
    public final UrlRequest.Builder builder;
    public final Executor executor;

    /** A form body set on it is read on the network threads. */
    public RequestHeaders(UrlRequest.Builder builder) {
        // The default executor for upload reads is AppThreads.network.
        this(builder, AppThreads.network);
    }

    public RequestHeaders(UrlRequest.Builder builder, Executor executor) {
        this.builder = builder;
        this.executor = executor;
    }

    public void setHeader(String name, String value) {
        // Adds rather than replaces, so calling twice with one name sends two headers.
        builder.addHeader(name, value);
    }

    /** The "Cookie" entries of a CookieHandler.get answer, as Cookie headers. */
    public void addCookieHeaders(Map<String, List<String>> cookies) {
        for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
            // The name is matched ignoring case, and a null key never matches.
            if ("Cookie".equalsIgnoreCase(entry.getKey())) {
                for (String value : entry.getValue()) {
                    // Null or empty values are skipped, so no empty Cookie header is sent.
                    if (value != null && !value.isEmpty()) {
                        builder.addHeader("Cookie", value);
                    }
                }
            }
        }
    }

    /** The method, with the fields form-encoded (UTF-8) as the body. */
    public void setMethodWithForm(String method, FormField[] fields) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (FormField field : fields) {
            // '&' goes only between pairs, e.g. a=1&b=2; no fields give an empty body.
            if (body.length() > 0) {
                body.append('&');
            }
            // URLEncoder writes spaces as '+', as form encoding expects; a null name or value
            // throws NullPointerException.
            body.append(URLEncoder.encode(field.name, "UTF-8")).append('=').append(URLEncoder.encode(field.value, "UTF-8"));
        }
        builder.setHttpMethod(method);
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // The body is already ASCII after encoding; the provider is read on the executor.
        builder.setUploadDataProvider(UploadDataProviders.create(body.toString().getBytes(StandardCharsets.UTF_8)), executor);
    }
}
