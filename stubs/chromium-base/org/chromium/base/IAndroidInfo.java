package org.chromium.base;

/** Stands in for Chromium base's AIDL parcelable IAndroidInfo: the fields the app's bundled creator fills. */
public class IAndroidInfo {
    public String g, h, i, j, k, l, m, n, o;
    public boolean p;
    public String q, r;
    public int s;
    public String t, u, v;
}
