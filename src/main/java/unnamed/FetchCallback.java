/*
 * Drives a Cronet request to its end: redirects are followed, the response body is read in chunks
 * into an in-memory buffer, and one RequestOutcome goes to the wiretap when the request succeeds,
 * fails or is cancelled.
 */
package unnamed;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Cronet callback of a CronetFetchTask: follows redirects, collects the body and hands the outcome
 * to the waiting task.
 */
public final class FetchCallback extends UrlRequest.Callback {
	public final CronetFetchTask task;
	public final WiretapWithConsumerCallback wiretap;
	private final ByteArrayOutputStream body = new ByteArrayOutputStream();

	public FetchCallback(CronetFetchTask task, WiretapWithConsumerCallback wiretap) {
		this.task = task;
		this.wiretap = wiretap;
	}

	@Override
	public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
		request.followRedirect();
	}

	@Override
	public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
		// One 32 KiB direct buffer is allocated per response and reused for every later read.
		request.read(ByteBuffer.allocateDirect(32 * 1024));
	}

	@Override
	public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer buffer) {
		// Cronet leaves the position after the bytes it wrote; flip makes those bytes readable,
		// and clear afterwards readies the buffer for the next read.
		buffer.flip();
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		body.write(bytes, 0, bytes.length);
		buffer.clear();
		request.read(buffer);
	}

	@Override
	public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
		// The body holds every chunk in arrival order; failures and cancels carry no body, only
		// the error.
		wiretap.complete(new RequestOutcome(info, body.toByteArray(), null));
	}

	@Override
	public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
		wiretap.complete(new RequestOutcome(info, null, error));
	}

	@Override
	public void onCanceled(UrlRequest request, UrlResponseInfo info) {
		wiretap.complete(new RequestOutcome(info, null, new IOException("Request cancelled")));
	}
}
