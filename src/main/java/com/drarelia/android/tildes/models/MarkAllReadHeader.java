package com.drarelia.android.tildes.models;

import unnamed.Identifiable;

public class MarkAllReadHeader implements Identifiable {
    // A mark-all-as-read header for a list of comments

    public String latestCommentId;

    @Override
    public final String getId() {
        // A null latestCommentId gives "mark_all_read-null".
        return "mark_all_read-" + this.latestCommentId;
    }
}
