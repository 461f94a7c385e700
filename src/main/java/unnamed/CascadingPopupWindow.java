/*
 * Lazily builds and shows a menu popup anchored to a view. getPopup picks a cascading or a
 * standard implementation from the display's smallest dimension, configures it from this object's
 * fields and caches it. showAt can position it at a point before showing it, and dismiss drops the
 * cached popup and forwards to the external dismiss listener. Field values are copied into the
 * popup only when it is built, so changes made while a popup is cached take effect after the next
 * dismiss.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.drarelia.android.tildes.R;

public class CascadingPopupWindow {
    public View anchorView;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPresenterCallback presenterCallback;
    public final boolean forceOverflow;
    public final int defStyleAttr;
    public final int defStyleRes;
    public int gravity = 8388611; // Gravity.START
    public boolean overlapAnchor;
    public final Context context;
    public final MenuModel menu;
    /**
     * Handed to every popup this class builds as its dismiss listener.
     */
    public final PopupDismissListener menuListener = new PopupDismissListener(this);
    public MenuPopupBase popup;

    public CascadingPopupWindow(int defStyleAttr, int defStyleRes, MenuModel castedMenu, Context context, View anchorView,
                                boolean forceOverflow) {
        this.context = context;
        this.menu = castedMenu;
        this.anchorView = anchorView;
        this.forceOverflow = forceOverflow;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public final MenuPopupBase getPopup() {
        // Builds the popup once; later calls return the cached instance until dismiss clears it.
        if (this.popup == null) {
            Context outContext = this.context;
            Display winDisplay = ((WindowManager)outContext.getSystemService("window")).getDefaultDisplay();
            Point displaySize = new Point();
            winDisplay.getRealSize(displaySize);

            // Using the smaller side makes the choice independent of orientation: a 1080 x 2400
            // display gives 1080 in either rotation, which is then compared with the minimum-width
            // dimension resource.
            int smallestWidth = Math.min(displaySize.x, displaySize.y);
            int minPortSize = outContext.getResources()
                    .getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
            Context context = this.context;
            MenuPopupBase popup = smallestWidth >= minPortSize ?
                    new CascadingMenu(context, this.anchorView, this.defStyleAttr,
                            this.defStyleRes, this.forceOverflow) :
                    new StandardMenu(this.defStyleAttr, this.defStyleRes, this.menu, context, this.anchorView,
                            this.forceOverflow);
            popup.setMenu(this.menu);
            popup.setOnDismissListener(this.menuListener);
            popup.setAnchorView(this.anchorView);
            popup.setCallback(this.presenterCallback);
            popup.setOverlapAnchor(overlapAnchor);
            popup.setGravity(gravity);
            this.popup = popup;
        }

        return this.popup;
    }

    public final boolean isShowing() {
        ShowableMenu shownPopup;
        // Reads the field once, so a popup that was never built or has been dismissed reports as
        // not showing.
        return (shownPopup = this.popup) != null && shownPopup.isShowing();
    }

    public void dismiss() {
        // Clearing the field first means any getPopup call made from the listener builds a fresh
        // popup.
        this.popup = null;

        final PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null)
            onDismissListener.onDismiss();
    }

    public final void showAt(int x, int y, boolean useOffsets, boolean showTitle) {
        final MenuPopupBase popup = this.getPopup();
        popup.setShowTitle(showTitle);
        if (useOffsets) {
            // When the gravity resolves to RIGHT for the anchor's layout direction (for example
            // START in a right-to-left layout), x is shifted left by the anchor width before it
            // becomes the horizontal offset.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)
                x -= this.anchorView.getWidth();

            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Half of 48 dp in pixels: at density 2.0 this is 48 px, so the epicenter is a 96 px
            // square centred on the offset point.
            var dp = (int)(48.0f * this.context.getResources().getDisplayMetrics().density / 2.0f);
            popup.epicenterBounds = new Rect(x - dp, y - dp, x + dp, y + dp);
        }
        // Without useOffsets, the offsets and epicenter keep whatever values the cached popup
        // already had.
        popup.show();
    }
}
