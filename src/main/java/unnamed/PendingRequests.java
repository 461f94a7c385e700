package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests in flight, by key (e.g. "comment_vote_" + id, "comment_view_markdown_" + id): rows dim
 * their buttons while their request runs.
 */
public final class PendingRequests {
    private static final PendingRequests INSTANCE = new PendingRequests();

    public static final ConcurrentHashMap<String, Object> pendingRequests = new ConcurrentHashMap<>();

    private PendingRequests() {
    }

    public static PendingRequests getInstance() {
        return INSTANCE;
    }
}
