// Stands in for a bundled library's EmojiCompat font loading internals, which DispatchTask names: only the members called.
package unnamed;

public class TypefaceFactory {
    public android.graphics.Typeface createFromFontInfo(Object a0, Object a1, int a2) { return null; }
}
