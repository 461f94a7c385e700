/*
 * Result of a comment vote, holding the vote count as a long.
 */
package com.drarelia.android.tildes.models;

public class CommentVoteResponse {
    public long votes;
}
