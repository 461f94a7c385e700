package unnamed;

public interface PlaybackControls {

    /**
     * The state of one topic, which getId identifies, and the changes the app makes to it.
     */
    boolean isBookmarked();
    boolean isVotable();
    boolean isVoted();
    boolean isCommentsVisited();
    boolean isLinkVisited();
    boolean isPostedByCurrentUser();
    boolean isIgnored();
    boolean isRelativeUrl();

    long getNewCommentCount();
    long getVotes();

    void markCommentsVisited();
    void markLinkVisited();
    void clearNewCommentCount();

    void setVotes(long votes);

    void setIgnored(boolean ignored);
    void setVoted(boolean voted);
    void setBookmarked(boolean bookmarked);

    String getId();
}
