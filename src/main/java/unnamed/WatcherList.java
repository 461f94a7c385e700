package unnamed;

import java.util.ArrayList;

/** Requests a screen has started that a tab switch or leaving cancels (markdown preview requests). */
public final class WatcherList {
    public final ArrayList<AsyncRequestTask> tasks = new ArrayList<>();

    public void add(AsyncRequestTask task) {
        tasks.add(task);
    }

    /**
     * Marks every task cancelled and then forgets them, so a second call does nothing.
     */
    public void cancel() {
        for (AsyncRequestTask task : tasks) {
            task.markCancelled();
        }
        tasks.clear();
    }
}
