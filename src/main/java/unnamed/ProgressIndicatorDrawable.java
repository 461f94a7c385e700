/*
 * Draws a progress indicator. indicatorSpec, a TrackDrawer, paints the track and the moving
 * segments, and controller, an IndicatorAnimator, holds those segments in activeIndicators and
 * runs the animation. The constructor points controller back at this drawable. When the system
 * animator duration scale is 0 and staticDrawable is set, drawing and visibility changes go to
 * that static drawable instead.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

import java.util.ArrayList;

public final class ProgressIndicatorDrawable extends AnimatedVisibilityDrawable
{
    public StaticIndicatorDrawable staticDrawable;
    public final TrackDrawer indicatorSpec;
    public IndicatorAnimator controller;
    
    public ProgressIndicatorDrawable(final Context context, final ProgressSpec progressSpec, final TrackDrawer indicatorSpec, final IndicatorAnimator controller) {
        super(context, progressSpec);
        this.indicatorSpec = indicatorSpec;
        this.controller = controller;
        controller.drawable = this;
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        // Nothing is drawn for empty bounds, an invisible drawable or an empty clip; getClipBounds
        // also fills clipBounds.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(clipBounds)) {
            final DurationScaleProvider scaleProvider = durationScaleProvider;
            final int n = 0;
            final ProgressSpec h = spec;
            // With animations disabled system-wide, a static drawable is shown instead
            if (scaleProvider != null && Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
                final StaticIndicatorDrawable staticDrawable = this.staticDrawable;
                if (staticDrawable != null) {
                    staticDrawable.setBounds(getBounds());
                    this.staticDrawable.setTint(h.indicatorColors[0]);
                    this.staticDrawable.draw(canvas);
                    return;
                }
            }
            canvas.save();
            final Rect bounds = getBounds();
            final float b = getGrowFraction();
            final ValueAnimator showing = showAnimator;
            final boolean b2 = showing != null && showing.isRunning();
            final ValueAnimator hiding = hideAnimator;
            final boolean b3 = hiding != null && hiding.isRunning();
            final TrackDrawer drawer = this.indicatorSpec;
            drawer.spec.validateSpec();
            drawer.adjustCanvas(canvas, bounds, b, b2, b3);
            final int i2 = h.indicatorTrackGapSize;
            final int alpha = totalAlpha;
            // b4 means track gaps are drawn: always for LinearSpec, and for CircularSpec only when
            // drawTrackGaps is set. b5 means the whole track can be filled from 0 to 1 in one
            // pass, which requires a zero gap size and no wavy effect.
            final boolean b4 = h instanceof LinearSpec || (h instanceof CircularSpec && ((CircularSpec)h).drawTrackGaps);
            final boolean b5 = b4 && i2 == 0 && !h.hasWavyEffect(false);
            final Paint p = paint;
            if (b5) {
                this.indicatorSpec.fillTrack(canvas, p, 0.0f, 1.0f, h.trackColor, alpha, 0);
            }
            else if (b4) {
                // This branch reads the first and last active segments, so activeIndicators must
                // not be empty here.
                final ActiveSegment et0 = (ActiveSegment)((ArrayList)controller.activeIndicators).get(0);
                final ArrayList b7 = (ArrayList)controller.activeIndicators;
                final ActiveSegment et2 = (ActiveSegment)b7.get(b7.size() - 1);
                final TrackDrawer trackDrawer = this.indicatorSpec;
                if (trackDrawer instanceof LinearTrackDrawer) {
                    trackDrawer.fillTrack(canvas, p, 0.0f, et0.startFraction, h.trackColor, alpha, i2);
                    this.indicatorSpec.fillTrack(canvas, p, et2.endFraction, 1.0f, h.trackColor, alpha, i2);
                }
                else {
                    canvas.save();
                    canvas.rotate(et2.rotationDegree);
                    // On a circle the canvas is turned to the last segment's angle, and the track
                    // runs from that segment's end to the first segment's start plus 1, wrapping
                    // past a full turn. For example, end 0.8 and start 0.1 fill from 0.8 to 1.1.
                    this.indicatorSpec.fillTrack(canvas, p, et2.endFraction, et0.startFraction + 1.0f, h.trackColor, alpha, i2);
                    canvas.restore();
                }
            }
            for (int j = n; j < ((ArrayList)controller.activeIndicators).size(); ++j) {
                final ActiveSegment et3 = (ActiveSegment)((ArrayList)controller.activeIndicators).get(j);
                et3.phaseFraction = getPhaseFraction();
                this.indicatorSpec.fillIndicator(canvas, p, et3, totalAlpha);
                // Between neighbouring segments, the gap is filled with track from the previous
                // end to this start, but only when gaps are drawn and the track was not filled
                // whole.
                if (j > 0 && !b5 && b4) {
                    final float previousEnd = ((ActiveSegment)((ArrayList)controller.activeIndicators).get(j - 1)).endFraction;
                    this.indicatorSpec.fillTrack(canvas, p, previousEnd, et3.startFraction, h.trackColor, alpha, i2);
                }
            }
            canvas.restore();
        }
    }
    
    @Override
    public final int getIntrinsicHeight() {
        return this.indicatorSpec.getPreferredHeight();
    }
    
    @Override
    public final int getIntrinsicWidth() {
        return this.indicatorSpec.getPreferredWidth();
    }
    
    @Override
    public final boolean setVisible(final boolean b, final boolean b2, final boolean b3) {
        final boolean visible = super.setVisible(b, b2, b3);
        if (durationScaleProvider != null && Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            final StaticIndicatorDrawable staticDrawable = this.staticDrawable;
            if (staticDrawable != null) {
                return staticDrawable.setVisible(b, b2);
            }
        }
        // When the drawable is not running, the controller's animation is cancelled at once. It is
        // started again only when b and b3 are both true.
        if (!this.isRunning()) {
            controller.cancelAnimatorImmediately();
        }
        if (b && b3) {
            controller.startAnimator();
        }
        return visible;
    }
}
