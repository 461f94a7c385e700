package org.chromium.base;

/** Stands in for Chromium base's TraceEvent: only its enabled flag, off as there is no native tracing. */
public class TraceEvent {
    public static boolean g;
}
