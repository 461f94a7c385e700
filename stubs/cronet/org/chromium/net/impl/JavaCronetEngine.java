/*
 * Serves Cronet's engine API by building a JavaUrlRequest for each request, passing on only the
 * URL, callback, executors, method, headers and upload provider; every other request setting is
 * dropped.
 */
package org.chromium.net.impl;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandlerFactory;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.chromium.net.ApiVersion;
import org.chromium.net.BidirectionalStream;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;

import unnamed.CronetEngineWrapper;

/**
 * Stands in for Cronet's engine: its requests are {@link JavaUrlRequest}s over HttpURLConnection.
 * It extends the app's copy of Cronet's engine base (CronetEngineWrapper), whose request builder
 * hands every setting to {@link #createUrlRequest}. Streams, net logs and URLConnections are not
 * served: nothing in the app asks for them.
 */
public class JavaCronetEngine extends CronetEngineWrapper {
    @Override
    public ExperimentalUrlRequest createUrlRequest(String url, UrlRequest.Callback callback, Executor executor, int priority,
            ArrayList requestAnnotations, boolean disableCache, boolean disableConnectionMigration, boolean allowDirectExecutor,
            boolean trafficStatsTagSet, int trafficStatsTag, boolean trafficStatsUidSet, int trafficStatsUid,
            RequestFinishedInfo.Listener requestFinishedListener, int idempotency, long networkHandle, String method,
            ArrayList requestHeaders, UploadDataProvider uploadDataProvider, Executor uploadDataProviderExecutor,
            byte[] dictionarySha256Hash, ByteBuffer dictionary, String dictionaryId) {
        return new JavaUrlRequest(url, callback, executor, method, requestHeaders, uploadDataProvider, uploadDataProviderExecutor);
    }

    @Override
    public ExperimentalBidirectionalStream createBidirectionalStream(String url, BidirectionalStream.Callback callback,
            Executor executor, String httpMethod, ArrayList requestHeaders, int priority, boolean delayRequestHeadersUntilFirstFlush,
            ArrayList requestAnnotations, boolean trafficStatsTagSet, int trafficStatsTag, boolean trafficStatsUidSet,
            int trafficStatsUid, long networkHandle) {
        throw new UnsupportedOperationException("Bidirectional streams are not served");
    }

    @Override
    public ExperimentalBidirectionalStream.Builder newBidirectionalStreamBuilder(String url, BidirectionalStream.Callback callback,
            Executor executor) {
        throw new UnsupportedOperationException("Bidirectional streams are not served");
    }

    @Override
    public String getVersionString() {
        return "Cronet/" + ApiVersion.getCronetVersion();
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void startNetLogToFile(String fileName, boolean logAll) {
    }

    @Override
    public void stopNetLog() {
    }

    @Override
    public byte[] getGlobalMetricsDeltas() {
        return new byte[0];
    }

    @Override
    public URLConnection openConnection(URL url) {
        // Cronet's own HttpURLConnection-backed engine returns url.openConnection() here, and its
        // stream-handler factory hands out no handlers; this stub throws from both instead.
        throw new UnsupportedOperationException("URLConnections are not served");
    }

    @Override
    public URLStreamHandlerFactory createURLStreamHandlerFactory() {
        throw new UnsupportedOperationException("URLConnections are not served");
    }
}
