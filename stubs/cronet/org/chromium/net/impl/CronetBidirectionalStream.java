package org.chromium.net.impl;

import org.chromium.net.CronetException;

/** Stands in for the member of Cronet's bidirectional stream that the app's bundled Cronet pieces name. */
public abstract class CronetBidirectionalStream {
    /** Fails the stream with the given error. */
    public abstract void f(CronetException error);
}
