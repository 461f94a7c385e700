// Stands in for a bundled library's Play services API client internals, which SequentialExecutorWorker names: only the members called.
package com.google.android.gms.net;

public class a {
    public static unnamed.InstallerLock a;
    public static void c(Object a0) {}
}
