package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A request to the site by method code: 0 PUT, 1 DELETE, 2 GET, 3 PATCH, 4 POST. Calls other than
 * GET send the form of buildParams and the session's CSRF token. The parsed result arrives in
 * deliverResult on the main thread.
 */
public abstract class UrlRequestTask extends CronetFetchTask {
	/**
	 * Indexed by methodCode. A code outside 0..4 other than 2 throws
	 * ArrayIndexOutOfBoundsException when the request is configured.
	 */
	public static final String[] METHODS = {"PUT", "DELETE", "GET", "PATCH", "POST"};

	public final int methodCode;
	public final ArrayList<Object> listeners = new ArrayList<>();
	public volatile boolean complete;

	public UrlRequestTask(Uri uri, Context context, int methodCode) {
		super(context, uri);
		this.methodCode = methodCode;
	}

	@Override
	public boolean needsCsrfToken() {
		// Every method except GET sends the token.
		return methodCode != 2;
	}

	public FormField[] buildParams() {
		return new FormField[0];
	}

	public void addHeaders(RequestHeaders requestHeaders) {
	}

	@Override
	public RequestHeaders configureRequest(RequestHeaders request) {
		// GET sends no form, so buildParams is never called for it.
		if (methodCode == 2) {
			request.builder.setHttpMethod("GET");
		} else {
			try {
				request.setMethodWithForm(METHODS[methodCode], buildParams());
			} catch (IOException e) {
				// A form that cannot be written makes configuring the request fail with an
				// unchecked exception.
				throw new IllegalStateException(e);
			}
		}
		addHeaders(request);
		return request;
	}

	public void addListener(Object listener) {
		listeners.add(listener);
	}

	/**
	 * volatile, so a completion set on one thread is seen on any other.
	 */
	public final void markComplete() {
		complete = true;
	}

	@Override
	public void onPostExecute(Object result) {
		// Subclasses that override this and skip super must call markComplete themselves, as
		// UnsubscribeAction does.
		deliverResult(result);
	}

	public void deliverResult(Object result) {
	}
}
