/*
 * A decoder whose behaviour is picked by resourceType. Type 0 wraps a File in a ValueResource, 1
 * wraps a Bitmap in a ValueResource tagged 3, and any other value wraps a Drawable in a
 * DrawableHolder. decode ignores width, height and options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceLoaderFactory implements DataDecoder {
    public final int resourceType;
    public ResourceLoaderFactory(int resourceType) {
        this.resourceType = resourceType;
    }
    @Override
    public final DecodedResource decode(Object model, int width, int height, DecodeOptions options) {
        switch (this.resourceType) {
            case 0 -> {
                final var file = (File) model;
                return new ValueResource(file);
            }
            case 1 -> {
                final var bitmap = (Bitmap) model;
                return new ValueResource(3, bitmap);
            }
            default -> {
                final var drawable = (Drawable) model;
                // A null Drawable gives a null result instead of a holder.
                return drawable != null ? new DrawableHolder(drawable, 1) : null;
            }
        }
    }

    @Override
    public final boolean handles(Object model, DecodeOptions options) {
        // Every source of the expected type is accepted
        switch (this.resourceType) {
            // The casts still run, so a model of the wrong type throws ClassCastException here
            // rather than making the method return false.
            case 0 -> {
                final var file = (File) model;
            }
            case 1 -> {
                final var bitmap = (Bitmap) model;
            }
            default -> {
                final var drawable = (Drawable) model;
            }
        }
        return true;
    }
}
