package org.chromium.net.impl;

import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * Stands in for the members of Cronet's native request (CronetUrlRequest) that the app's bundled
 * Cronet pieces name. No such request is made here: the app's requests are {@link JavaUrlRequest}s.
 */
public abstract class CronetUrlRequest extends ExperimentalUrlRequest {
    public final Object f = new Object();
    public boolean d;
    public boolean e;
    public CronetUrlRequestContext g;
    public UrlRequest.Callback j;
    public UrlResponseInfo D;

    /** Checks that a callback runs on the request's executor. */
    public abstract void e();

    /** Whether the request has ended. */
    public abstract boolean h();

    /** Fails the request with an exception a callback threw. */
    public static void c(CronetUrlRequest request, Exception e) {
    }
}
