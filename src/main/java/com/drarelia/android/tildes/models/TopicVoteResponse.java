/*
 * Holds one long vote count, filled from the votes key by its JSON mapper.
 */
package com.drarelia.android.tildes.models;

public class TopicVoteResponse {
    public long votes;
}
