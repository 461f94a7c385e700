// Stands in for Chromium base's JavaHandlerThread as bundled (its unhandled-exception field named b), which ThreadExceptionCapture fills.
package org.chromium.base;

public class JavaHandlerThread {
    /** The exception the thread died of, or null. */
    public Throwable b;
}
