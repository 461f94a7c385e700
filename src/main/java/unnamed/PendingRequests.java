package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests in flight, by key (e.g. "comment_vote_" + id, "comment_view_markdown_" + id): rows dim
 * their buttons while their request runs.
 */
public final class PendingRequests {
    private static final PendingRequests INSTANCE = new PendingRequests();

    /**
     * A ConcurrentHashMap takes puts and removes from several threads without extra locking. The
     * values are only Boolean.TRUE markers.
     */
    public static final ConcurrentHashMap<String, Object> pendingRequests = new ConcurrentHashMap<>();

    private PendingRequests() {
    }

    /** Marks a comment's vote request as in flight ("comment_vote_" + id) until it is cleared. */
    public void markCommentPending(String commentId) {
        // Marking twice keeps a single entry, and one clear ends it.
        pendingRequests.put("comment_vote_" + commentId, Boolean.TRUE);
    }

    public void clearCommentPending(String commentId) {
        pendingRequests.remove("comment_vote_" + commentId);
    }

    public void markTopicPending(String topicId) {
        // Topic keys have their own prefix, so a topic and a comment with the same id do not
        // collide.
        pendingRequests.put("topic_vote_" + topicId, Boolean.TRUE);
    }

    public void clearTopicPending(String topicId) {
        pendingRequests.remove("topic_vote_" + topicId);
    }

    public static PendingRequests getInstance() {
        return INSTANCE;
    }

}
