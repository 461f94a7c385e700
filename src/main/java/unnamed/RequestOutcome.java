package unnamed;

import org.chromium.net.UrlResponseInfo;

/**
 * How a request ended: its response info and body, or the error it failed with.
 */
public final class RequestOutcome {
	public final UrlResponseInfo info;
	public final byte[] body;
	public final Exception error;

	/**
	 * Stored as given, with no check that error and info exclude each other.
	 */
	public RequestOutcome(UrlResponseInfo info, byte[] body, Exception error) {
		this.info = info;
		this.body = body;
		this.error = error;
	}
}
