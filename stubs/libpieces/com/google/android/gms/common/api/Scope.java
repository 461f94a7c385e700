// Stands in for Play services' com.google.android.gms.common.api.Scope as bundled (constructor with its parcel version): an OAuth scope named by a string.
package com.google.android.gms.common.api;

public final class Scope {
    public final int versionCode;
    public final String scopeUri;

    /**
     * No check; Play services' Scope rejects a null or empty name.
     */
    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
