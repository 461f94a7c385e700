/*
 * Describes each navigation step between the groups, topics, comments, browser and browser detail
 * frames as three frame resource ids, and supplies helpers that change the screen around those
 * steps. Each constant pairs a starting frame with the frame it opens and a third frame,
 * nextFrame. isValidTransition decides whether a move between two frames goes forward in that
 * order. The fullscreen helpers move the app bar, hide the action bar and toolbar, and hide system
 * bars through a WindowInsetsControllerCompat. exitFullscreen always brings the system bars back,
 * and restores the bars only when asked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.WindowInsetsControllerCompat;

import com.drarelia.android.tildes.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Six constants use 0 as fromFrame, and only FROM_COMMENTS_OPEN_GROUP, FROM_BROWSER_OPEN_COMMENTS
 * and FROM_COMMENTS_GO_HOME have a nextFrame that differs from toFrame.
 */
public enum NavigationTransition {

    FROM_INTENT_OPEN_GROUP(R.id.groups_frame, R.id.topics_frame, R.id.topics_frame),
    FROM_INTENT_OPEN_TOPICS_ONLY(R.id.topics_frame, R.id.topics_frame, R.id.topics_frame),
    FROM_INTENT_OPEN_COMMENTS(R.id.topics_frame, R.id.comments_frame, R.id.comments_frame),
    FROM_INTENT_OPEN_BROWSER_AND_COMMENTS(R.id.comments_frame, R.id.browser_frame, R.id.browser_frame),
    FROM_INTENT_OPEN_BROWSER_ONLY(R.id.browser_frame, R.id.browser_frame, R.id.browser_frame),

    FROM_TOPICS_OPEN_COMMENTS(R.id.topics_frame, R.id.comments_frame, R.id.comments_frame),

    FROM_COMMENTS_OPEN_GROUP(R.id.topics_frame, R.id.comments_frame, R.id.topics_frame),
    FROM_GROUPS_OPEN_GROUP(R.id.groups_frame, R.id.topics_frame, R.id.topics_frame),
    FROM_SEARCH_OPEN_TOPICS(0, R.id.topics_frame, R.id.topics_frame),
    FROM_TOPICS_OPEN_GROUP(0, R.id.topics_frame, R.id.topics_frame),

    FROM_TOPICS_OPEN_BROWSER(R.id.topics_frame, R.id.browser_frame, R.id.browser_frame),
    FROM_COMMENTS_OPEN_BROWSER(R.id.comments_frame, R.id.browser_frame, R.id.browser_frame),
    FROM_COMMENTS_OPEN_COMMENTS(0, R.id.comments_frame, R.id.comments_frame),
    FROM_COMMENTS_OPEN_DEEP_COMMENTS(0, R.id.comments_frame, R.id.comments_frame),

    FROM_BROWSER_OPEN_COMMENTS(R.id.comments_frame, R.id.browser_frame, R.id.comments_frame),
    FROM_BROWSER_GO_HOME(R.id.topics_frame, R.id.comments_frame, R.id.comments_frame),
    FROM_COMMENTS_GO_HOME(R.id.topics_frame, R.id.comments_frame, R.id.topics_frame),
    FROM_TOPICS_GO_HOME(R.id.groups_frame, R.id.topics_frame, R.id.topics_frame),

    FROM_BROWSER_GO_FULLSCREEN(R.id.browser_frame, R.id.browser_frame, R.id.browser_frame),
    FROM_BROWSER_GO_IMMERSIVE(R.id.browser_frame, R.id.browser_frame, R.id.browser_frame),
    FROM_BROWSER_REPLACE_SELF(0, R.id.browser_frame, R.id.browser_frame),

    FROM_BROWSER_OPEN_BROWSER_DETAIL(R.id.browser_frame, R.id.browser_detail_frame, R.id.browser_detail_frame),
    FROM_BROWSER_DETAIL_GO_FULLSCREEN(R.id.browser_detail_frame, R.id.browser_detail_frame, R.id.browser_detail_frame),
    FROM_BROWSER_DETAIL_GO_IMMERSIVE(R.id.browser_detail_frame, R.id.browser_detail_frame, R.id.browser_detail_frame),
    FROM_BROWSER_DETAIL_REPLACE_SELF(0, R.id.browser_detail_frame, R.id.browser_detail_frame);

    /**
     * 0 means no starting frame; passed to isValidTransition it matches no branch, so the result
     * is false.
     */
    public final int fromFrame;

    public final int toFrame;

    /**
     * Usually equal to toFrame, but e.g. FROM_BROWSER_OPEN_COMMENTS has the browser frame as
     * toFrame and the comments frame as nextFrame.
     */
    public final int nextFrame;

    private NavigationTransition(int fromFrame, int toFrame, int nextFrame) {

        this.fromFrame = fromFrame;
        this.toFrame = toFrame;
        this.nextFrame = nextFrame;
    }

    public static void enterFullscreen(final Activity activity, final AppBarLayout frameLayout, ActionBar configLoader, final View toolbar) {
        // The translation is minus the app bar's height, e.g. -168 for a bar 168 pixels tall, and
        // is handed to a TranslateAction run on the app bar.
        int tY = -frameLayout.getHeight();
        ErrorLogger2.runWithView(frameLayout, new TranslateAction(tY, 0, frameLayout));
        // The action bar is optional, and null skips it.
        if (configLoader != null) {
            configLoader.hide();
        }
        ViewVisibility.hide(toolbar, true);
        Window window = activity.getWindow();
        // The controller picks its insets handling by SDK level.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, activity.getWindow().getDecorView());
        // Hidden bars can be brought back briefly with a swipe.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // Only inset mask 1 is hidden here, while enterImmersive hides mask 519, which contains
        // bit 1 and more.
        controller.hide(1);
        View decorView = activity.getWindow().getDecorView();
        // Also sets the lowest legacy system UI flag, which exitFullscreen clears again with & -2.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1);
    }

    public static void enterImmersive(final Activity activity, final AppBarLayout frameLayout, ActionBar configLoader, final View toolbar) {
        int tY = -frameLayout.getHeight();
        ErrorLogger2.runWithView(frameLayout, new TranslateAction(tY, 0, frameLayout));
        if (configLoader != null) {
            configLoader.hide();
        }
        ViewVisibility.hide(toolbar, true);
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, activity.getWindow().getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // Unlike enterFullscreen, no legacy system UI flag is set here, and the wider mask 519 is
        // hidden instead.
        controller.hide(519);
    }

    public static void exitFullscreen(final Activity activity, final AppBarLayout frameLayout, ActionBar configLoader, final View toolbar, boolean immersive) {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, activity.getWindow().getDecorView());
        // Showing mask 519 covers both the 1 hidden by enterFullscreen and the 519 hidden by
        // enterImmersive, so one exit serves both.
        controller.show(519);
        View decorView = activity.getWindow().getDecorView();
        // -2 has every bit set except the lowest, so only the flag that enterFullscreen added is
        // cleared.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -2);
        // When immersive is false only the system bars come back, and the app bar, action bar and
        // toolbar stay as they are.
        if (immersive) {
            ErrorLogger2.resetView(frameLayout);
            if (configLoader != null) {
                configLoader.show();
            }
            ViewVisibility.show(toolbar, true);
        }
    }

    // True when the target frame lies further along the groups, topics, comments, browser order.
    public static boolean isValidTransition(int fromFrame, int toFrame) {
        boolean valid;
        // For example, topics to browser is true and browser to comments is false. Any frame to
        // itself is also false, so the frames of FROM_BROWSER_GO_FULLSCREEN fail the check.
        if (fromFrame == R.id.groups_frame) {
            valid =
                    (toFrame == R.id.topics_frame || toFrame == R.id.comments_frame || toFrame == R.id.browser_frame || toFrame == R.id.browser_detail_frame);
            return valid;
        }
        if (fromFrame == R.id.topics_frame) {
            valid = (toFrame == R.id.comments_frame || toFrame == R.id.browser_frame || toFrame == R.id.browser_detail_frame);
            return valid;
        }
        if (fromFrame == R.id.comments_frame) {
            return (toFrame == R.id.browser_frame || toFrame == R.id.browser_detail_frame);
        }
        // From the browser only browser detail counts, and a start of browser detail, 0 or any
        // unlisted frame gives false.
        if (fromFrame == R.id.browser_frame && toFrame == R.id.browser_detail_frame) {
            return true;
        }
        return false;
    }
}
