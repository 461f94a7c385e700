package unnamed;

/**
 * Find-in-comments work posted to the main thread: 0 collects the matches anew and keeps the current
 * one (after the comments changed); 1 does so and jumps to the first match at or after the current
 * one (after the query changed).
 */
public final class SearchRunnable implements Runnable {
    public final FindCommentController controller;
    public final int kind;

    public SearchRunnable(FindCommentController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind goes on as is: 0 keeps the current match, 1 jumps forward.
        controller.updateMatches(kind);
    }
}
