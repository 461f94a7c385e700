/*
 * Base Cronet engine whose URL request builders are always WrappedUrlRequestBuilder instances
 * holding a reference back to this engine. Subclasses supply the two factory methods, which
 * receive every request or stream option as one flat parameter list rather than a builder.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.ExperimentalBidirectionalStream;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;

/**
 * Cronet engine base whose request builder is a {@link WrappedUrlRequestBuilder} bound to this engine.
 */
public abstract class CronetEngineWrapper extends ExperimentalCronetEngine {
  /**
   * Final, so subclasses cannot replace the builder type; each call makes a fresh builder bound to
   * this engine, with the given URL, callback and executor.
   */
  @Override
  public final ExperimentalUrlRequest.Builder newUrlRequestBuilder( String url, UrlRequest.Callback callback, Executor executor) {
    return new WrappedUrlRequestBuilder(url, callback, executor, this);
  }

  /**
   * Implemented by subclasses to turn the collected URL request options into a request.
   */
  public abstract ExperimentalUrlRequest createUrlRequest( String url, UrlRequest.Callback callback, Executor userExecutor, int priority, ArrayList connectionAnnotations, boolean disableCache, boolean disableConnectionMigration, boolean trafficStatsTagSet, boolean trafficStatsTag, int trafficStatsUidSet, boolean trafficStatsUid, int allowDirectExecutor, RequestFinishedInfo.Listener idempotency, int mode, long networkHandle, String method, ArrayList requestHeaders, UploadDataProvider uploadDataProvider, Executor uploadDataProviderExecutor, byte[] annotation, ByteBuffer annotationBuffer, String endOfStream);

  /**
   * Implemented by subclasses to turn the collected stream options into a bidirectional stream.
   */
  public abstract ExperimentalBidirectionalStream createBidirectionalStream( String url, BidirectionalStream.Callback callback, Executor executor, String httpMethod, ArrayList requestHeaders, int trafficStatsTag, boolean trafficStatsTagSet, ArrayList connectionAnnotations, boolean delayRequestHeadersUntilFirstFlush, int priority, boolean trafficStatsUid, int trafficStatsUidSet, long annotation);
}
