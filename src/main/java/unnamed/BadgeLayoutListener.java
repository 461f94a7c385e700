/*
 * Attaches the drafts count badge only after the drafts button has been laid out, because the
 * badge is placed against the button inside its frame.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

/** Once the drafts button is laid out, pins the count badge to it (once per layout pass asked for). */
public final class BadgeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DraftsBadgeTask task;
    public final BadgeDrawable badge;

    public BadgeLayoutListener(DraftsBadgeTask task, BadgeDrawable badge) {
        this.task = task;
        this.badge = badge;
    }

    @Override
    public void onGlobalLayout() {
        BadgeViewHolder binding = task.fragment.binding;
        // With no binding the fragment's view is gone; the listener stays registered and keeps
        // returning here on later passes.
        if (binding == null) {
            return;
        }
        ImageButton button = (ImageButton) binding.draftsButton;
        // Removed before attaching, so each registration attaches the badge once and not on every
        // later layout pass.
        button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        BadgeUtils.attachBadgeDrawable(badge, button, (FrameLayout) binding.draftsButtonFrame);
    }
}
