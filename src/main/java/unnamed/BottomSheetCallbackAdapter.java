/*
 * Reacts to bottom sheet state changes for one of two targets picked by kind. For kind 0 it
 * cancels the held BottomSheetDialog once the sheet reaches state 5 (hidden). For any other kind
 * it drives a CommentReplyDialog: it may hide the markdown bar, may post the dialog's pending
 * runnable, and always recomputes the dialog's draftEnabled flag. onSlide does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarelia.android.tildes.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * With kind 0, target is a BottomSheetDialog that is cancelled in state 5. With any other kind, target
 * is a CommentReplyDialog.
 */
public final class BottomSheetCallbackAdapter extends BottomSheetBehavior.BottomSheetCallback {
   public final int kind;
   public final Object target;

   public BottomSheetCallbackAdapter(int kind, Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }

   private final void onDrawerTouch(View view) {
   }

   private final void onPanelTouch(View view) {
   }

   @Override
   public final void onSlide(View view, float slideOffset) {
      int kind = this.kind;
   }

   @Override
   public final void onStateChanged(View view, int state) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         if(state == 5) {
            ((BottomSheetDialog)target).cancel();
         }

         return;
      default:
         CommentReplyDialog dialog = (CommentReplyDialog)target;
         boolean draftEnabled;
         // In state 4 (collapsed) with the bar visible (0 is View.VISIBLE), the bar is hidden when
         // its top is less than the tabs row height plus padding below the sheet top. For example,
         // a bar 120 px down with tabs 80 and padding 48 gives 120 < 128, so it hides.
         if(state == 4 && dialog.markdownBar.getVisibility() == 0) {
            int offset = dialog.markdownBar.getTop() - view.getTop();
            int padding = dialog.getResources().getDimensionPixelOffset(R.dimen.bottom_sheet_dialog_padding);
            if(offset < ((LinearLayout)dialog.binding.tabsAndCancel).getHeight() + padding) {
               dialog.hideMarkdownBarView();
            }
         } else {
            boolean expanded;
            if(state == 6 || state == 3) {
               expanded = true;
            } else {
               expanded = false;
            }

            // In state 3 or 6 (expanded or half expanded) with the body focused, the pending
            // runnable runs after 200 ms.
            if(expanded && ((EditText)dialog.binding.body).hasFocus()) {
               dialog.handler.postDelayed(dialog.pendingRunnable, 200L);
            }
         }

         // Outside states 3 and 6, draftEnabled uses the same distance test and is true only when
         // the bar sits at least tabs height plus padding below the sheet top.
         if(state != 3 && state != 6) {
            int offset = dialog.markdownBar.getTop() - view.getTop();
            int padding = dialog.getResources().getDimensionPixelOffset(R.dimen.bottom_sheet_dialog_padding);
            draftEnabled = offset >= ((LinearLayout)dialog.binding.tabsAndCancel).getHeight() + padding;
         } else {
            draftEnabled = true;
         }

         dialog.draftEnabled = draftEnabled;
      }

   }
}
