package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Fits a topic row's actions to its width. Kind 0: when the row's width changes, the actions go back
 * to their inflated arrangement (mode 1). Kind 1: after a layout in which the comments button runs
 * into the actions button, the next arrangement is tried: squeezed (mode 2), then two rows (mode 3).
 */
public final class TopicLayoutChangeListener implements View.OnLayoutChangeListener {
    public final TopicListItemViewHolder holder;
    public final int kind;

    public TopicLayoutChangeListener(TopicListItemViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TopicListItemBinding views = holder.views;
        if (kind == 0) {
            // Only a width change resets. A height change alone keeps the mode, so the kind-1
            // steps are not undone by their own relayout.
            if (right - left != oldRight - oldLeft && holder.currentLayoutMode != 1) {
                apply(holder.baseConstraints, 1);
            }
            return;
        }
        // Overlap means the comments' right edge is past the actions' left edge while the actions
        // start above the comments' bottom. For example, right 400 against left 380 overlaps.
        boolean overlapping = views.comments.getRight() > views.actions.getLeft()
                && views.actions.getTop() < views.comments.getBottom();
        // One step per layout: mode 1 goes to 2, and 2 goes to 3. Mode 3 is final, even if the
        // views still overlap.
        if (overlapping && holder.currentLayoutMode == 1) {
            apply(holder.squeezedConstraints, 2);
        } else if (overlapping && holder.currentLayoutMode == 2) {
            apply(holder.twoRowConstraints, 3);
        }
    }

    private void apply(ConstraintSet constraints, int mode) {
        // The mode is recorded at once; the constraints only follow when the post runs.
        holder.currentLayoutMode = mode;
        ConstraintLayout actionsLayout = holder.views.actionsLayout;
        // Applied after the current layout pass, which must not be changed while it runs.
        actionsLayout.post(() -> constraints.applyTo(actionsLayout));
    }
}
