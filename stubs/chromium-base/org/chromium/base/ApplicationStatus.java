package org.chromium.base;

/** Stands in for Chromium base's ApplicationStatus: only its lock, which the app's bundled tracing takes. */
public class ApplicationStatus {
    public static final Object a = new Object();
}
