/*
 * Holds the state of a footer item at the end of a list: a display mode taken from stored
 * settings, the next page address as text and as a parsed Uri, and a suffix that keeps its id
 * distinct.
 */
package com.drarelia.android.tildes.models;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.drarelia.android.tildes.TildesApplication;

import unnamed.Identifiable;

public class InfiniteScrollFooterModel implements Identifiable {
    // An infinite scroll footer at the end of a collection

    public int displayMode;

    public String nextPageUrl;

    public Uri nextPageUri;

    public long uniqueIdSuffix;

    public InfiniteScrollFooterModel() {
        super();
        this.displayMode = 1;
        this.uniqueIdSuffix = System.currentTimeMillis();

        SharedPreferences generalSettings = TildesApplication.instance.getSharedPreferences("settings", 0);
        // The infinite_scroll preference defaults to true, so with no saved value the mode is 1.
        // Turning the preference off gives 3.
        if (generalSettings.getBoolean("infinite_scroll", true)) {
            displayMode = 1;
        } else {
            displayMode = 3;
        }
    }

    public final void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
        // An empty or null URL clears nextPageUri instead of being parsed.
        this.nextPageUri = !TextUtils.isEmpty(nextPageUrl) ? Uri.parse(nextPageUrl) : null;
    }

    @Override
    public final String getId() {
        return "infinite_scroll_footer" + this.uniqueIdSuffix;
    }
}
