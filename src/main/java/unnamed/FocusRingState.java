/*
 * Holds the shared style values behind FocusRingDrawable: colours, dimensions with matching
 * resource ids, a shadow model, bounds and a dash pattern. The copy constructor starts every field
 * at a default and, given a source state, copies it. Mutable parts (known shadow models, bounds,
 * dash array) are duplicated so two drawables can be changed independently. newDrawable builds a
 * FocusRingDrawable around this same state object, and getChangingConfigurations merges its own
 * flags with those of a wrapped state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {
    /**
     * Optional inner state whose changing configurations are OR-ed into this one's.
     */
    public Drawable.ConstantState wrappedState;
    public int changingFlags;
    public boolean enabled;
    public int strokeColor;
    public boolean hasStroke;
    public int outerColor;
    public int innerColor;
    public int focusColor;
    public int shadowColor;
    public float strokeWidth;
    public int strokeWidthRes;
    public float cornerRadius;
    public int cornerRadiusRes;
    public float dashGap;
    public int dashGapRes;
    public float dashLength;
    public int dashLengthRes;
    public float offsetX;
    public int offsetRes;
    public n53 shadow;
    public int padding;
    public int paddingRes;
    public Rect bounds;
    public int[] dashPattern;

    public FocusRingState(FocusRingState orig) {
        this.changingFlags = 0;
        this.enabled = false;
        // Every colour, padding and resource-id field defaults to Integer.MIN_VALUE and every
        // float dimension to NaN. A null orig keeps these defaults, with no wrapped state, no
        // shadow, no bounds and the dash pattern below.
        this.strokeColor = Integer.MIN_VALUE;
        this.hasStroke = false;
        this.outerColor = Integer.MIN_VALUE;
        this.innerColor = Integer.MIN_VALUE;
        this.focusColor = Integer.MIN_VALUE;
        this.shadowColor = Integer.MIN_VALUE;
        this.strokeWidth = Float.NaN;
        this.strokeWidthRes = Integer.MIN_VALUE;
        this.cornerRadius = Float.NaN;
        this.cornerRadiusRes = Integer.MIN_VALUE;
        this.dashGap = Float.NaN;
        this.dashGapRes = Integer.MIN_VALUE;
        this.dashLength = Float.NaN;
        this.dashLengthRes = Integer.MIN_VALUE;
        this.offsetX = Float.NaN;
        this.offsetRes = Integer.MIN_VALUE;
        this.shadow = null;
        this.padding = Integer.MIN_VALUE;
        this.paddingRes = Integer.MIN_VALUE;
        this.bounds = null;
        // The default is the FocusRingDrawable.w array itself, not a copy.
        this.dashPattern = FocusRingDrawable.w;
        if (orig != null) {
            // The wrapped state is shared by reference, not duplicated.
            this.wrappedState = orig.wrappedState;
            this.changingFlags = orig.changingFlags;
            this.enabled = orig.enabled;
            this.strokeColor = orig.strokeColor;
            this.hasStroke = orig.hasStroke;
            this.outerColor = orig.outerColor;
            this.innerColor = orig.innerColor;
            this.focusColor = orig.focusColor;
            this.shadowColor = orig.shadowColor;
            this.strokeWidth = orig.strokeWidth;
            this.strokeWidthRes = orig.strokeWidthRes;
            this.cornerRadius = orig.cornerRadius;
            this.cornerRadiusRes = orig.cornerRadiusRes;
            this.dashGap = orig.dashGap;
            this.dashGapRes = orig.dashGapRes;
            this.dashLength = orig.dashLength;
            this.dashLengthRes = orig.dashLengthRes;
            this.offsetX = orig.offsetX;
            this.offsetRes = orig.offsetRes;
            this.padding = orig.padding;
            this.paddingRes = orig.paddingRes;
            // Copy mutable shadow models so the new state does not share them.
            n53 source = orig.shadow;
            // o53 and cc3 models are rebuilt through l().a() and j().b(). Any other n53, including
            // null, is shared as it is.
            if (source instanceof o53) {
                this.shadow = ((o53) source).l().a();
            } else if (source instanceof cc3) {
                this.shadow = ((cc3) source).j().b();
            } else {
                this.shadow = source;
            }
            // The new Rect keeps bounds changes on one state from moving the other; bounds stay
            // null when orig has none.
            if (orig.bounds != null) {
                this.bounds = new Rect(orig.bounds);
            }
            int[] pattern = orig.dashPattern;
            // orig.dashPattern must be non-null here, or copyOf throws NullPointerException.
            this.dashPattern = Arrays.copyOf(pattern, pattern.length);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        int changingConfigurations;
        Drawable.ConstantState constantState = this.wrappedState;
        if (constantState != null) {
            changingConfigurations = constantState.getChangingConfigurations();
        } else {
            changingConfigurations = 0;
        }
        // For example, own flags 0x200 with a wrapped state reporting 0x80 give 0x280; with no
        // wrapped state only the own flags are returned.
        return this.changingFlags | changingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        // Each drawable made here shares this state object, with no Resources.
        return new FocusRingDrawable(this, null, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        // Same as newDrawable(), but the given Resources are passed to the drawable.
        return new FocusRingDrawable(this, resources, null);
    }
}
