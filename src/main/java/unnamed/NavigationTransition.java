package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.drarelia.android.tildes.R;

/**
 * Pane transitions given as a source frame, a target frame and the frame that becomes current; a
 * source of 0 means no source pane.
 */
public enum NavigationTransition {

    FROM_INTENT_OPEN_GROUP(R.id.groups_frame, R.id.topics_frame, R.id.topics_frame),
    FROM_INTENT_OPEN_TOPICS_ONLY(R.id.topics_frame, R.id.topics_frame, R.id.topics_frame),
    FROM_INTENT_OPEN_COMMENTS(R.id.topics_frame, R.id.comments_frame, R.id.comments_frame),
    FROM_INTENT_OPEN_BROWSER_AND_COMMENTS(R.id.comments_frame, R.id.browser_frame, R.id.browser_frame),
    FROM_INTENT_OPEN_BROWSER_ONLY(R.id.browser_frame, R.id.browser_frame, R.id.browser_frame),

    FROM_TOPICS_OPEN_COMMENTS(R.id.topics_frame, R.id.comments_frame, R.id.comments_frame),

    /**
     * The target frame opens, but the topics frame becomes current.
     */
    FROM_COMMENTS_OPEN_GROUP(R.id.topics_frame, R.id.comments_frame, R.id.topics_frame),
    FROM_GROUPS_OPEN_GROUP(R.id.groups_frame, R.id.topics_frame, R.id.topics_frame),
    FROM_SEARCH_OPEN_TOPICS(0, R.id.topics_frame, R.id.topics_frame),
    FROM_TOPICS_OPEN_GROUP(0, R.id.topics_frame, R.id.topics_frame),

    FROM_TOPICS_OPEN_BROWSER(R.id.topics_frame, R.id.browser_frame, R.id.browser_frame),
    FROM_COMMENTS_OPEN_BROWSER(R.id.comments_frame, R.id.browser_frame, R.id.browser_frame),
    FROM_COMMENTS_OPEN_COMMENTS(0, R.id.comments_frame, R.id.comments_frame),
    FROM_COMMENTS_OPEN_DEEP_COMMENTS(0, R.id.comments_frame, R.id.comments_frame),

    /**
     * Opens the browser while the comments frame stays current.
     */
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

    public final int fromFrame;

    public final int toFrame;

    public final int nextFrame;

    private NavigationTransition(int fromFrame, int toFrame, int nextFrame) {

        this.fromFrame = fromFrame;
        this.toFrame = toFrame;
        this.nextFrame = nextFrame;
    }

    /**
     * Slides the header up by its height, hides the bars and the toolbar, then hides the system
     * bars.
     */
    public static void enterFullscreen(final Activity activity, final HeaderBar frameLayout, ConfigLoader configLoader, final View toolbar) {
        int tY = -frameLayout.getHeight();
        ErrorLogger2.runWithView(frameLayout, new TranslateAction(tY, 0, frameLayout));
        if (configLoader != null) {
            configLoader.hideBar();
        }
        ViewVisibility.hide(toolbar, true);
        ConfigLoader controller;
        Window window = activity.getWindow();
        // The controller class is chosen by SDK level, 35, 30, 26 or older, so each version gets
        // its own insets handling.
        ResultHolder consumedInsetsController = new ResultHolder(activity.getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            controller = new InsetsControllerApi35(window, consumedInsetsController);
        } else if (sdk >= 30) {
            controller = new InsetsControllerApi30(window, consumedInsetsController);
        } else if (sdk >= 26) {
            controller = new InsetsControllerApi26(window, consumedInsetsController);
        } else {
            controller = new InsetsControllerLegacy(window, consumedInsetsController);
        }
        // Transient behavior lets a swipe show the bars for a moment without leaving fullscreen.
        controller.setTransientBehavior();
        controller.hideInsets(1);
        View decorView = activity.getWindow().getDecorView();
        // Also sets the low-profile system UI flag (1) for older platforms.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1);
    }

    public static void enterImmersive(final Activity activity, final HeaderBar frameLayout, ConfigLoader configLoader, final View toolbar) {
        int tY = -frameLayout.getHeight();
        ErrorLogger2.runWithView(frameLayout, new TranslateAction(tY, 0, frameLayout));
        if (configLoader != null) {
            configLoader.hideBar();
        }
        ViewVisibility.hide(toolbar, true);
        ConfigLoader controller;
        Window window = activity.getWindow();
        ResultHolder consumedInsetsController = new ResultHolder(activity.getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            controller = new InsetsControllerApi35(window, consumedInsetsController);
        } else if (sdk >= 30) {
            controller = new InsetsControllerApi30(window, consumedInsetsController);
        } else if (sdk >= 26) {
            controller = new InsetsControllerApi26(window, consumedInsetsController);
        } else {
            controller = new InsetsControllerLegacy(window, consumedInsetsController);
        }
        controller.setTransientBehavior();
        // Hides more inset types (519) than fullscreen mode does, and sets no low-profile flag.
        controller.hideInsets(519);
    }

    /**
     * Shows the insets hidden by both enter modes; the header and toolbar come back only when
     * immersive is true.
     */
    public static void exitFullscreen(final Activity activity, final HeaderBar frameLayout, ConfigLoader configLoader, final View toolbar, boolean immersive) {
        ConfigLoader controller;
        Window window = activity.getWindow();
        ResultHolder consumedInsetsController = new ResultHolder(activity.getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            controller = new InsetsControllerApi35(window, consumedInsetsController);
        } else if (sdk >= 30) {
            controller = new InsetsControllerApi30(window, consumedInsetsController);
        } else if (sdk >= 26) {
            controller = new InsetsControllerApi26(window, consumedInsetsController);
        } else {
            controller = new InsetsControllerLegacy(window, consumedInsetsController);
        }
        controller.showInsets(519);
        View decorView = activity.getWindow().getDecorView();
        // Clears the low-profile flag; -2 keeps every other bit.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -2);
        if (immersive) {
            ErrorLogger2.resetView(frameLayout);
            if (configLoader != null) {
                configLoader.showBar();
            }
            ViewVisibility.show(toolbar, true);
        }
    }

    // True when the target frame lies further along the groups, topics, comments, browser order.
    public static boolean isValidTransition(int fromFrame, int toFrame) {
        boolean valid;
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
        if (fromFrame == R.id.browser_frame && toFrame == R.id.browser_detail_frame) {
            return true;
        }
        return false;
    }
}
