package unnamed;

import org.chromium.net.CronetException;

/**
 * Stands in for Cronet's CronetExceptionImpl, bundled into the app under this name: a request
 * failure that is neither a network error nor a callback's exception.
 */
public class RequestException extends CronetException {
    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
