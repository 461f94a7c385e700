package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;

/**
 * Stands in for Cronet's UrlRequestBuilderImpl, bundled into the app under this name: collects one
 * request's settings and hands them all to the engine's {@link CronetEngineWrapper#createUrlRequest}.
 */
public class WrappedUrlRequestBuilder extends ExperimentalUrlRequest.Builder {
    private final String url;
    private final UrlRequest.Callback callback;
    private final Executor executor;
    private final CronetEngineWrapper engine;
    private final ArrayList<Map.Entry<String, String>> requestHeaders = new ArrayList<>();
    private String method;
    private boolean disableCache;
    private boolean allowDirectExecutor;
    private int priority = REQUEST_PRIORITY_MEDIUM;
    private UploadDataProvider uploadDataProvider;
    private Executor uploadDataProviderExecutor;

    /**
     * Cronet's builder throws NullPointerException for a null URL, callback, executor or engine,
     * but this stub stores them as given.
     */
    public WrappedUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor, CronetEngineWrapper engine) {
        this.url = url;
        this.callback = callback;
        this.executor = executor;
        this.engine = engine;
    }

    @Override
    public ExperimentalUrlRequest.Builder setHttpMethod(String method) {
        this.method = method;
        return this;
    }

    @Override
    public ExperimentalUrlRequest.Builder addHeader(String header, String value) {
        // Cronet rejects a null header or value and drops Accept-Encoding, but this stub keeps
        // every pair.
        requestHeaders.add(new AbstractMap.SimpleImmutableEntry<>(header, value));
        return this;
    }

    @Override
    public ExperimentalUrlRequest.Builder disableCache() {
        disableCache = true;
        return this;
    }

    @Override
    public ExperimentalUrlRequest.Builder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @Override
    public ExperimentalUrlRequest.Builder setUploadDataProvider(UploadDataProvider uploadDataProvider, Executor executor) {
        this.uploadDataProvider = uploadDataProvider;
        this.uploadDataProviderExecutor = executor;
        return this;
    }

    @Override
    public ExperimentalUrlRequest.Builder allowDirectExecutor() {
        allowDirectExecutor = true;
        return this;
    }

    @Override
    public ExperimentalUrlRequest build() {
        return engine.createUrlRequest(url, callback, executor, priority, new ArrayList<>(), disableCache, false,
                allowDirectExecutor, false, 0, false, 0, null, DEFAULT_IDEMPOTENCY, ExperimentalCronetEngine.UNBIND_NETWORK_HANDLE,
                method, requestHeaders, uploadDataProvider, uploadDataProviderExecutor, null, null, null);
    }
}
