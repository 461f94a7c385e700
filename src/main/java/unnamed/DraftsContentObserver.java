package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the drafts provider for the reply dialog: on any change it checks that the loaded draft
 * still exists (DraftsBadgeTask mode 0) and recounts the drafts for the badge (mode 1).
 */
public final class DraftsContentObserver extends ContentObserver {
    public final CommentReplyDialog dialog;
    public final int kind;

    public DraftsContentObserver(CommentReplyDialog dialog, Handler handler, int kind) {
        super(handler);
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Both checks run on the background executor, off the handler's thread. selfChange and
        // kind do not change what runs.
        new DraftsBadgeTask(dialog, 0).executeOnExecutor(AppExecutors.background);
        new DraftsBadgeTask(dialog, 1).executeOnExecutor(AppExecutors.background);
    }
}
