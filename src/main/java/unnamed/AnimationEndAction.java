package unnamed;

import android.view.View;

import com.drarelia.android.tildes.comments.find.FindCommentBar;

/**
 * The end of the find bar's slide: 1 after hiding (the bar goes), 2 after showing.
 */
public final class AnimationEndAction implements Runnable {
    public final FindCommentBar bar;
    public final int kind;

    public AnimationEndAction(FindCommentBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Cleared for both kinds so the next slide can start.
        bar.animating = false;
        bar.slideAnimator = null;
        // Only the end of a hide takes the bar out of layout; after showing it stays visible.
        if (kind == 1) {
            bar.setVisibility(View.GONE);
        }
    }
}
