// Stands in for a bundled library's Play services API client internals, which SequentialExecutorWorker names: only the members called.
package com.google.android.gms.common.internal;

public class a {
    public Object x;
    public void g(Object a0, Object a1) {}
    public boolean n() { return false; }
    public void c(String a0) {}
}
