package org.chromium.net.impl;

import org.chromium.net.CallbackException;

/**
 * Stands in for Cronet's CallbackExceptionImpl: a request failed because a callback or the upload
 * data provider threw.
 */
public final class CallbackExceptionImpl extends CallbackException {
    public CallbackExceptionImpl(String message, Throwable cause) {
        super(message, cause);
    }
}
