package org.chromium.base;

/** Stands in for Chromium base's AIDL parcelable IDeviceInfo: the fields the app's bundled creator fills. */
public class IDeviceInfo {
    public String g;
    public boolean h, i, j, k;
    public int l;
    public boolean m, n;
}
