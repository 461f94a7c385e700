package org.chromium.base;

/** Stands in for Chromium base's AIDL parcelable IApkInfo: the fields the app's bundled creator fills. */
public class IApkInfo {
    public String g, h, i, j;
    public boolean k;
    public String l, m, n, o;
    public int p;
}
