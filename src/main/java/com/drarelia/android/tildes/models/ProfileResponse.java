/*
 * Holds a parsed profile response: session state, notification counts, topic and comment entries,
 * paging URLs and allowed comment labels. The two getters expose the logged-out flag and CSRF
 * token through SessionResponse.
 */
package com.drarelia.android.tildes.models;

import java.util.ArrayList;

import unnamed.SessionResponse;

public class ProfileResponse implements SessionResponse {
    // ProfileResponse is the top-level json object from Tildes for a profile

    public Boolean loggedOut;

    public NotificationCounts notificationCounts;

    public String csrfToken;

    public ArrayList<ProfileModel> models;

    public String prevUrl;

    public String nextUrl;

    public ArrayList<String> allowedCommentLabels;

    @Override
    public final Boolean getLoggedOut() {
        return this.loggedOut;
    }

    @Override
    public final String getCsrfToken() {
        return this.csrfToken;
    }
}
