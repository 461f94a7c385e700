package org.chromium.net.impl;

import android.os.ConditionVariable;

/**
 * Stands in for Cronet's CronetLibraryLoader: the lock, the two conditions and the load step that the
 * app's bundled init runnable uses. There is no native library: it counts as loaded.
 */
public class CronetLibraryLoader {
    public static final Object a = new Object();
    public static final ConditionVariable f = new ConditionVariable(true);
    public static final ConditionVariable g = new ConditionVariable();

    /** Loads the native library; returns the load result handed to the native init. */
    public static int b() {
        return 0;
    }
}
