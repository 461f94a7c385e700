package unnamed;

import org.chromium.net.UrlResponseInfo;

import java.io.IOException;

/**
 * A finished request's answer: its response info, its body and the account it was made for.
 */
public final class ModelLoaderRegistry {
	public final UrlResponseInfo info;
	public final byte[] body;
	public final String accountName;

	public ModelLoaderRegistry(UrlResponseInfo info, byte[] body, String accountName) {
		this.info = info;
		this.body = body;
		this.accountName = accountName;
	}

	public boolean isSuccessful() {
		int status = info.getHttpStatusCode();
		// Any 2xx status counts as success. 3xx and above, including 304, do not.
		return status >= 200 && status <= 299;
	}

	/** The request ended on the site's login page. */
	public boolean isLoginRequired() {
		// Checks the URL the response came from, so landing on the login page is caught even when
		// the status is 200.
		return info.getUrl() != null && info.getUrl().contains("tildes.net/login");
	}

	public void checkBody() throws IOException {
		// Failing here turns a missing body into an IOException before any parsing starts.
		if (body == null) {
			throw new IOException("No response body");
		}
	}

	/** A 403: the site did not take the session; the request may be retried once with it. */
	public void onForbidden() {
	}
}
