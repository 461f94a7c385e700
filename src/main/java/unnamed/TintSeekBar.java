/*
 * SeekBar whose tick-mark drawable, kept by SeekBarTintHelper, follows the view's drawable state
 * and is drawn after the bar. The helper loads its attributes at construction, and each state hook
 * forwards to the tick mark.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.drarelia.android.tildes.R;

/**
 * SeekBar whose extra drawable is handled by a {@link SeekBarTintHelper}.
 */
public final class TintSeekBar extends SeekBar {
    public final SeekBarTintHelper tintHelper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);

        // Checks the context's theme before the helper loads the style attributes.
        ThemeVerifier.verify(getContext(), this);

        tintHelper = new SeekBarTintHelper(this);
        tintHelper.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        SeekBarTintHelper tintHelper = this.tintHelper;
        View view = tintHelper.view;
        Drawable drawable = tintHelper.tickMark;
        // setState returns true only when the drawable's appearance changed, and only then is a
        // redraw requested.
        if (drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())) {
            view.invalidateDrawable(drawable);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        Drawable drawable = tintHelper.tickMark;

        if (drawable != null) {
            // Skips any state-change animation so the tick mark matches the bar immediately.
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs after the bar's own drawing.
        tintHelper.draw(canvas);
    }
}
