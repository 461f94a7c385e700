/*
 * Runnable that performs one of three actions on a SemanticsOwnerHolder, picked by the kind given
 * at construction. Kind 0 drains the holder's out-of-frame task queue inside a trace section, kind
 * 1 replays a pending hover-exit event, and any other kind refreshes the holder's root.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

public final class AndroidOwnerRunnable implements Runnable {
    public final int kind;

    public final SemanticsOwnerHolder owner;

    public AndroidOwnerRunnable(SemanticsOwnerHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        SemanticsOwnerHolder androidComposeView = this.owner;
        switch (i) {
            case 0:
                TaskDeque arrayDeque = androidComposeView.outOfFrameTasks;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // Tasks are taken from the end of the deque until it is empty, so a task
                    // queued while draining also runs before the trace section closes.
                    while (!arrayDeque.isEmpty()) {
                        ((ValueSource2) arrayDeque.removeLast()).maxValue();
                    }
                } finally {
                    Trace.endSection();
                }
                return;
            case 1:
                // The pending flag is cleared before the check, so it is reset even when
                // lastMotionEvent is no longer a hover exit.
                androidComposeView.hoverExitPending = false;
                MotionEvent motionEvent = androidComposeView.lastMotionEvent;
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
                    androidComposeView.sendMotionEvent(motionEvent);
                } else {
                    ErrorLog.illegalState("The ACTION_HOVER_EXIT event was not cleared.");
                }
                return;
            default:
                SemanticsOwnerHolder.refreshRoot(androidComposeView.getRoot());
        }
    }
}
