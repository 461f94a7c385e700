// Stands in for a bundled library's EmojiCompat font loading internals, which DispatchTask names: only the members called.
package unnamed;

public class FontFetchResultHolder {
    public void onLoaded(Object a0) {}
    public void onFailed(Object a0) {}
}
