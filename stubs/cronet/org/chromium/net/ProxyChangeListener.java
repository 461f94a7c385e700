package org.chromium.net;

import android.content.Intent;

/**
 * Stands in for Chromium net's ProxyChangeListener: the steps the app's bundled runnables call on a
 * proxy-change broadcast. There is no native side to tell, so they do nothing.
 */
public class ProxyChangeListener {
    /** Handles a proxy-change broadcast. */
    public static void a(ProxyChangeListener listener, Intent intent) {
    }

    /** Passes a new proxy configuration on. */
    public static void b(ProxyChangeListener listener, Object proxyConfig) {
    }

    /** The proxy configuration a broadcast carries; none here. */
    public static Object d(Intent intent) {
        return null;
    }
}
