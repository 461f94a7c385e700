/*
 * Touch listener that acts on its target according to kind: 0 forwards events to a
 * GestureDetector, 1 tracks taps on a PopupHolder, and any other kind toggles a web fragment's
 * rotate overlay. Every branch returns false, so the event is never consumed and the view still
 * receives it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drarelia.android.tildes.TildesApplication;

public final class TouchDispatchListener implements View.OnTouchListener {
    public final int kind;

    public final Object target;

    public TouchDispatchListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        OverlayView overlayView;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((GestureDetector) obj).onTouchEvent(event);
                return false;
            case 1:
                PopupHolder popupHolder = (PopupHolder) obj;
                // Action 1 is ACTION_UP. withinDoubleTap is cleared when more than 300 ms have
                // passed since the last tap, or the clock reads earlier than it; handleTap is then
                // called, after which the flag is set and the time stored for the next tap. Ups
                // 200 ms apart keep the flag true; ups 400 ms apart clear it first.
                if (event.getAction() == 1) {
                    long uptimeMillis = SystemClock.uptimeMillis() - popupHolder.lastTapTime;
                    if (uptimeMillis < 0 || uptimeMillis > 300) {
                        popupHolder.withinDoubleTap = false;
                    }
                    popupHolder.handleTap();
                    popupHolder.withinDoubleTap = true;
                    popupHolder.lastTapTime = SystemClock.uptimeMillis();
                }
                return false;
            default:
                WebBrowserFragment webBrowserFragment = ((WebViewTouchListener) obj).fragment;
                // Only ACTION_DOWN (masked action 0) acts, only when rotateButton exists, and only
                // when the auto_rotate_fullscreen setting, which defaults to true, is off.
                if (event.getActionMasked() == 0 && (overlayView = webBrowserFragment.rotateButton) != null) {
                    SharedPreferences sharedPreferences = TildesApplication.instance.getSharedPreferences("settings", 0);
                    if (!sharedPreferences.getBoolean("auto_rotate_fullscreen", true)) {
                        // Toggle the overlay; when shown, hide it again after a delay.
                        boolean z = !(overlayView.getVisibility() == 0);
                        Runnable fragmentSetupTask = overlayView.hideRunnable;
                        overlayView.setVisibility(z ? 0 : 8);
                        // Removing the pending hide first means only the latest show schedules a
                        // hide, 3200 ms after it, and hiding cancels any pending one.
                        overlayView.removeCallbacks(fragmentSetupTask);
                        if (z) {
                            overlayView.postDelayed(fragmentSetupTask, 3200);
                        }
                    }
                }
                return false;
        }
    }
}
