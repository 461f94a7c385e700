// Stands in for a bundled library's EmojiCompat font loading internals, which DispatchTask names: only the members called.
package unnamed;

public class FontLoader {
    public Object lock;
    public FontFetchResultHolder callback;
    public TypefaceBuilder typefaceBuilder;
    public android.content.Context context;
    public FontFetchResult fetchFonts() { return null; }
    public void cleanUp() {}
}
