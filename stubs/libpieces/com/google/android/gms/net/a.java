// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package com.google.android.gms.net;

public class a {
    public static unnamed.InstallerLock a;
    public static void c(Object a0) {}
}
