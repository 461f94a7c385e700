// Stands in for a bundled library's EmojiCompat font loading internals, which DispatchTask names: only the members called.
package unnamed;

public class TypefaceBuilder {
}
