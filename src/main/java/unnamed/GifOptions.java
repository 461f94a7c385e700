/*
 * Declares two in-memory Glide options keyed by GifOptions-prefixed names, with defaults of
 * DecodeFormat.DEFAULT and animation left enabled; memory options are kept out of disk cache keys.
 */
package unnamed;

public abstract class GifOptions {
    public static final com.bumptech.glide.load.Option DECODE_FORMAT =
            com.bumptech.glide.load.Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions" + ".DecodeFormat", com.bumptech.glide.load.DecodeFormat.DEFAULT);

    public static final com.bumptech.glide.load.Option DISABLE_ANIMATION =
            com.bumptech.glide.load.Option.memory(
                    "com.bumptech.glide.load.resource.gif.GifOptions" + ".DisableAnimation", Boolean.FALSE);
}
