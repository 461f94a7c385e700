package com.drarelia.android.tildes.models;

import java.util.ArrayList;

import unnamed.SessionResponse;

/**
 * Response body for the comment notifications list, carrying the session fields that SessionResponse
 * exposes along with the page of replies.
 */
public class CommentNotificationsResponse implements SessionResponse {
    public ArrayList<String> allowedCommentLabels;
    public String csrfToken;
    public Boolean loggedOut;
    public NotificationCounts notificationCounts;
    public String nextUrl;
    public String prevUrl;
    public ArrayList<CommentNotification> replies;

    @Override
    public final Boolean getLoggedOut() {
        return loggedOut;
    }

    @Override
    public final String getCsrfToken() {
        return csrfToken;
    }
}
