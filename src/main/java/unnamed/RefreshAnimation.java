/*
 * Feeds an animation's interpolated progress into a SwipeRefreshLayout, with the mode choosing the
 * effect. Mode 0 passes progress to setAnimationProgress and mode 1 passes its complement. Mode 2
 * moves the target view and updates the spinner ring, and any other mode hands progress to k.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAnimation extends Animation {

    public final SwipeRefreshLayout refreshLayout;
    // Selects which of the layout's animations this instance drives
    public final int mode;

    public RefreshAnimation(@NonNull SwipeRefreshLayout refreshLayout, int mode) {
        this.mode = mode;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float percent, @Nullable Transformation ignored) {
        switch (mode) {
            case 0:
                refreshLayout.setAnimationProgress(percent);
                break;
            case 1:
                refreshLayout.setAnimationProgress(1.0F - percent);
                break;
            case 2:
                boolean customStart = refreshLayout.M;
                int target;
                if (!customStart) {
                    target = refreshLayout.D - Math.abs(refreshLayout.C);
                } else {
                    target = refreshLayout.D;
                }

                // Interpolates a top from B toward target and moves the view by its difference
                // from the current top, so each frame sets an absolute position; B 0, target 64
                // and percent 0.25 give 16.
                int newTop = refreshLayout.B + (int) ((float) (target - refreshLayout.B) * percent);
                int topDiff = newTop - refreshLayout.z.getTop();
                refreshLayout.setTargetOffsetTopAndBottom(topDiff);
                SpinnerDrawable progress = refreshLayout.F;
                float strokeStart = 1.0F - percent;
                SpinnerRing ring = progress.ring;
                // The ring scale falls from 1 to 0 and is written only when it changes, while the
                // drawable is invalidated every frame.
                if (strokeStart != ring.scale) {
                    ring.scale = strokeStart;
                }

                progress.invalidateSelf();
                break;
            default:
                refreshLayout.k(percent);
        }
    }
}
