package unnamed;

import android.content.Context;

/**
 * Applies a transformation to a {@link unnamed.ResourceHolder}.
 */
public interface ResourceTransformer extends DigestUpdatable {
    /**
     * Returns a resource transformed for the given output width and height.
     */
    ResourceHolder transform(Context context, ResourceHolder resource, int outWidth, int outHeight);
}
