package org.chromium.net;

/** Stands in for Chromium net's NetworkChangeNotifierAutoDetect: only the step the app's bundled runnable calls, here running the task. */
public class NetworkChangeNotifierAutoDetect {
    public static void a(NetworkChangeNotifierAutoDetect detector, Runnable task) {
        task.run();
    }
}
