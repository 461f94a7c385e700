/*
 * Holds a parsed conversation response: its comments, subject and notification counts. It also
 * exposes the session fields loggedOut and csrfToken through SessionResponse.
 */
package com.drarelia.android.tildes.models;

import java.util.ArrayList;

import unnamed.SessionResponse;

public class SingleConversationResponse implements SessionResponse {
    /**
     * Filled with Comment objects by the mapper; null when the response had no comments array.
     */
    public ArrayList comments;
    public String csrfToken;
    public Boolean loggedOut;
    public NotificationCounts notificationCounts;
    public String subject;

    @Override // unnamed.SessionResponse
    public final Boolean getLoggedOut() {
        return this.loggedOut;
    }

    @Override // unnamed.SessionResponse
    public final String getCsrfToken() {
        return this.csrfToken;
    }
}
