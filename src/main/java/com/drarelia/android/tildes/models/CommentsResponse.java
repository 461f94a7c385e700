package com.drarelia.android.tildes.models;

import java.util.ArrayList;

import unnamed.SessionResponse;

/**
 * JSON data when retrieving a single topic's comments
 */
public class CommentsResponse implements SessionResponse {
    public ArrayList<String> allowedCommentLabels;
    public ArrayList<Comment> comments;
    public String csrfToken;
    public NotificationCounts notificationCounts;
    public Boolean loggedOut;
    public TopicOp op;

    @Override
    public final Boolean getLoggedOut() {
        return loggedOut;
    }

    @Override
    public final String getCsrfToken() {
        return csrfToken;
    }

    // true when fewer comments were received than the topic's comment count
    public final boolean hasMoreComments() {
        // Returns false when op or comments is missing. For example, 40 received against a
        // commentCount of 55 gives true.
        return op != null && comments != null && comments.size() < op.commentCount;
    }
}
