/*
 * A bottom toolbar that slides up into view and back down, timed by the system's short animation
 * duration. show() places the bar one full height below its resting spot, makes it visible and
 * animates it up. hide() cancels any slide in progress and animates the bar back down. Both mark
 * the bar as animating and pass completion to an AnimationEndAction with a code: 2 after showing,
 * 1 after hiding. isIdle reports the inverse of that flag, and on API 30 and later the constructor
 * routes window insets and inset animations through listeners.
 */
package com.drarelia.android.tildes.comments.find;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.drarelia.android.tildes.R;

import androidx.core.view.ViewCompat;

import unnamed.AnimationEndAction;
import unnamed.InsetsListener;
import unnamed.ToolbarBase;
import unnamed.WindowInsetsHandler;

public class FindCommentBar extends ToolbarBase {

    public boolean shown;

    public ViewPropertyAnimator slideAnimator;

    public boolean hasQueuedAction;

    public boolean animating;

    public FindCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(getContext().getColor(R.color.colorSurfaceContainer));

        // The insets listener and the insets animation callback are attached only on API 30 and
        // later, so older devices skip inset handling here.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsListener insetsListener = new InsetsListener(11, this);
            ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);
            ViewCompat.setWindowInsetsAnimationCallback(this, new WindowInsetsHandler(this));
        }
    }

    private long getShortAnimTime() {
        return getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public final boolean isIdle() {
        return !animating;
    }

    public final void show() {
        // Starts the bar exactly its own height below its resting position. If the bar has not
        // been laid out yet, the height is 0 and the slide starts already in place.
        setTranslationY(getHeight());
        setVisibility(View.VISIBLE);

        animating = true;
        slideAnimator = animate()
                .translationY(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(getShortAnimTime())
                .withEndAction(new AnimationEndAction(this, 2));
        slideAnimator.start();
    }

    public final void hide() {
        // hide() does nothing unless both hasQueuedAction and shown are true.
        if (!hasQueuedAction || !shown) return;
        shown = false;

        // Cancelling first keeps two animators from driving translationY at the same time.
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }

        animating = true;
        slideAnimator = animate()
                .translationY(getHeight())
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(getShortAnimTime())
                .withEndAction(new AnimationEndAction(this, 1));
        slideAnimator.start();
    }

    @Override
    public final boolean isShown() {
        return shown;
    }
}
