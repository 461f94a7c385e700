package unnamed;

/**
 * Keys are tied to fixed string names, so renaming a name orphans stored or cached option values.
 */
public abstract class GifOptions {
    public static final OptionKey DECODE_FORMAT =
            OptionKey.of(
                    BitmapFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions" + ".DecodeFormat");

    public static final OptionKey DISABLE_ANIMATION =
            OptionKey.of(
                    Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions" + ".DisableAnimation");
}
