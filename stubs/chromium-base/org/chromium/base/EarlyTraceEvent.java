package org.chromium.base;

/** Stands in for Chromium base's EarlyTraceEvent: only its lock, which the app's bundled tracing reads. */
public class EarlyTraceEvent {
    public static final Object a = new Object();
}
