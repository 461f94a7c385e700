package unnamed;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * When the reply sheet shows, puts its markdown bar along the bottom of the sheet's window, over
 * the sheet (updateBottomMargin keeps the text above it).
 */
public final class ReplyDialogShowListener implements DialogInterface.OnShowListener {
    public final CommentReplyDialog fragment;
    public final BottomSheetDialog dialog;

    public ReplyDialogShowListener(CommentReplyDialog fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        MarkdownBar bar = fragment.markdownBar;
        CoordinatorLayout coordinator = dialog.findViewById(com.google.android.material.R.id.coordinator);
        // addView throws for a view that already has a parent, so a second show, or a missing bar
        // or coordinator, adds nothing.
        if (bar == null || coordinator == null || bar.getParent() != null) {
            return;
        }
        // Full width and its own height; Gravity.BOTTOM pins it to the bottom of the coordinator.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        coordinator.addView(bar, params);
    }
}
