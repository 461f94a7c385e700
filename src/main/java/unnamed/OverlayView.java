package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The browser's floating rotate-screen button (shown in fullscreen when auto-rotation is off): a
 * tap turns the screen between portrait and landscape; hideRunnable hides it again.
 */
public final class OverlayView extends AppCompatImageButton {
    /**
     * A single instance, so the same runnable that was posted with a delay can also be removed
     * again.
     */
    public final Runnable hideRunnable = () -> setVisibility(View.GONE);

    public OverlayView(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_menu_rotate);
        setOnClickListener(v -> {
            // If the context is not an Activity, for example a wrapper around one, a tap does
            // nothing.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                // Every state other than landscape, including unspecified, turns to landscape.
                // Landscape turns to portrait.
                activity.setRequestedOrientation(
                        activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }
}
