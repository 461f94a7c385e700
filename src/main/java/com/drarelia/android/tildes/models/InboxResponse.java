package com.drarelia.android.tildes.models;

import java.util.ArrayList;

import unnamed.SessionResponse;

/**
 * loggedOut and csrfToken stay null when the server omits them, so callers of getLoggedOut must
 * handle null.
 */
public class InboxResponse implements SessionResponse {
    // InboxResponse is the top-level json object from Tildes for the inbox

    public Boolean loggedOut;

    public NotificationCounts notificationCounts;

    public String csrfToken;

    public ArrayList<Conversation> conversations;

    @Override
    public final Boolean getLoggedOut() {
        return this.loggedOut;
    }

    @Override
    public final String getCsrfToken() {
        return this.csrfToken;
    }
}
