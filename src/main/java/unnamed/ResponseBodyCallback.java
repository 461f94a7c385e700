/*
 * A Chromium network callback that follows every redirect and gathers the response body into a
 * growing in-memory buffer, reading in 32 KB chunks. Cancellation is reported as a failure.
 * Subclasses handle completion.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;

import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public abstract class ResponseBodyCallback extends UrlRequest.Callback {
  public final ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream(200 * 1024);
  public final WritableByteChannel bodyChannel = Channels.newChannel(bodyBuffer);

  @Override
  public void onRedirectReceived(
      UrlRequest request, UrlResponseInfo info, String redirect) {
    request.followRedirect();
  }

  @Override
  public void onResponseStarted(UrlRequest request, UrlResponseInfo info)
      throws IOException, URISyntaxException {
    int bufSize = 32 * 1024;
    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufSize);
    request.read(byteBuffer);
  }

  @Override
  public final void onReadCompleted(
      UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
    ((Buffer) byteBuffer).flip();
    try {
      bodyChannel.write(byteBuffer);
    } catch (IOException e) {
      // A write failure is reported, and reading still continues.
      ErrorReporter.report(e);
    }
    ((Buffer) byteBuffer).clear();
    request.read(byteBuffer);
  }

  @Override
  public void onCanceled(UrlRequest request, UrlResponseInfo info) {
    // Routing cancellation through onFailed gives subclasses a single failure path.
    onFailed(request, info, new RequestException("Request cancelled", null));
  }
}
