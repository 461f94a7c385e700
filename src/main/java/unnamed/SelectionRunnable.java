/*
 * Runnable that acts on a PopupController's drop-down list according to mode. Mode 0 hides the
 * list selection and requests a new layout. Any other mode shows the popup again when the list is
 * attached to a window, holds more items than it has child views, and has no more child views than
 * listItemExpandMaximum.
 */
package unnamed;

import android.view.View;

public final class SelectionRunnable implements Runnable {
    public final int mode;
    public final PopupController target;

    public SelectionRunnable(PopupController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        Object o = this.target;
        switch (this.mode) {
            case 0:
                mt0 listView = ((PopupController)o).dropDownList;
                // The drop-down list may not exist yet or may have been dropped, so a null list
                // leaves nothing to update.
                if (listView != null) {
                    listView.setListSelectionHidden(true);
                    listView.requestLayout();
                }

                return;
            default:
                mt0 listView1 = ((PopupController)o).dropDownList;
                // Example: 30 items with 8 child views and a maximum of 10 pass the check, so the
                // popup is shown again; 8 items with 8 child views leave it unchanged.
                if (listView1 != null && listView1.isAttachedToWindow() && ((PopupController)o).dropDownList.getCount() > ((PopupController)o).dropDownList.getChildCount() && ((PopupController)o).dropDownList.getChildCount() <= ((PopupController)o).listItemExpandMaximum) {
                    ((PopupController)o).popup.setInputMethodMode(2);
                    ((PopupController)o).show();
                }

        }
    }
}
