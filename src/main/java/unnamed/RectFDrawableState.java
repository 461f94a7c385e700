/*
 * Drawable constant state that adds a RectF to a shape model. newDrawable creates a
 * RectCutoutDrawable bound to this state and invalidates it so it redraws.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectFDrawableState extends Constant
{
    public final RectF bounds;
    
    public RectFDrawableState(final RectFDrawableState rectFDrawableState) {
        super(rectFDrawableState);
        // The copy holds the same RectF object, so changes to it show in both states.
        this.bounds = rectFDrawableState.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        final RectCutoutDrawable drawable = new RectCutoutDrawable(this);
        drawable.drawableState = this;
        drawable.invalidateSelf();
        return drawable;
    }
    
    public RectFDrawableState(final ShapeModel shapeModel, final RectF bounds) {
        super(shapeModel);
        this.bounds = bounds;
    }
}
