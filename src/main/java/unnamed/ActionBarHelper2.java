package unnamed;

import android.widget.TextView;

/** The vote tap's feedback on a comment's vote count: a short bounce. */
public final class ActionBarHelper2 {
    private ActionBarHelper2() {
    }

    public static void animateVote(TextView voteView) {
        // Cancels a running bounce first, so repeated taps restart from 1.2 instead of stacking.
        voteView.animate().cancel();
        voteView.setScaleX(1.2f);
        voteView.setScaleY(1.2f);
        // Shrinks from 1.2 back to 1 over 150 ms.
        voteView.animate().scaleX(1f).scaleY(1f).setDuration(150L).start();
    }
}
