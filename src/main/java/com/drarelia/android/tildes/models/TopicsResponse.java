/*
 * Holds the parsed topic list with next_url, prev_url, sort and notification_counts, and exposes
 * csrfToken and the nullable loggedOut flag through SessionResponse.
 */
package com.drarelia.android.tildes.models;

import java.util.ArrayList;

import unnamed.SessionResponse;

public class TopicsResponse implements SessionResponse {
    public String nextUrl;
    public ArrayList<Topic> topics;
    public String prevUrl;
    public TopicsSort sort;
    public String csrfToken; @Override public final String getCsrfToken() { return csrfToken; }
    public Boolean loggedOut; @Override public final Boolean getLoggedOut() { return loggedOut; }
    public NotificationCounts notificationCounts;
}
