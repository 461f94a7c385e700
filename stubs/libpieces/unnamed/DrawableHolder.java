// Stands in for the bundled Glide NonOwnedDrawableResource (renamed DrawableHolder): a resource that holds a drawable it does not own.
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableHolder implements DecodedResource {
    public final Drawable drawable;
    public final int kind;

    public DrawableHolder(Drawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }
}
