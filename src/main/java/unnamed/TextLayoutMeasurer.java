/*
 * Turns a max-lines count into height constraints for a text style by measuring sample text once.
 * It lays out one-line and two-line sample strings, caches the first height and the extra height
 * the second line adds, and derives the minimum height for N lines from them, clamped to the
 * incoming max height. Widths pass through unchanged.
 */
package unnamed;

public final class TextLayoutMeasurer
{
    public final Density density;
    public final TextStyle textStyle;
    public final TextStyle mergedStyle;
    public final FontResolver fontResolver;
    public final FontFamilyHolder fontFamilyHolder;

    /**
     * NaN means not yet measured; both values are filled together on first use.
     */
    public float cachedBase;
    public float cachedSpacing;

    public static TextLayoutMeasurer instance;

    public TextLayoutMeasurer(Density density, TextStyle textStyle, FontResolver fontResolver, FontFamilyHolder fontFamilyHolder)
    {
        this.density = density;
        this.textStyle = textStyle;
        this.fontResolver = fontResolver;
        this.fontFamilyHolder = fontFamilyHolder;

        mergedStyle = StateFactory.resolveStyle(textStyle, density);

        cachedBase = Float.NaN;
        cachedSpacing = Float.NaN;
    }

    public final long getLineRange(int maxLines, long constraints)
    {
        float base = cachedBase;
        float lineHeight = cachedSpacing;

        if (Float.isNaN(base) || Float.isNaN(lineHeight))
        {
            base = TextMeasurer.layout(
            RepeatedStrings.repeated, mergedStyle, Constraints.createDefault(0, 0, 15), fontResolver, fontFamilyHolder, 1
        ).getHeight();

            // The per-line height is how much taller the two-line layout is than the one-line
            // layout.
            lineHeight = TextMeasurer.layout(
            RepeatedStrings.doubled, mergedStyle, Constraints.createDefault(0, 0, 15), fontResolver, fontFamilyHolder, 2
        ).getHeight() - base;

            cachedBase = base;
            cachedSpacing = lineHeight;
        }

        int minHeight, maxHeight;

        // With one line the incoming height bounds are kept as they are.
        if (maxLines == 1)
        {
            minHeight = ConstraintsHelper.getMinHeight(constraints);
            maxHeight = ConstraintsHelper.getMaxHeight(constraints);
        }
        else
        {
            // Example: base 20, lineHeight 18, maxLines 3 gives round(20 + 36) = 56, then clamped
            // to maxHeight.
            minHeight = Math.round(base + ((maxLines - 1) * lineHeight));
            // A maxLines of 0 or less can push the sum below zero, so it is clamped to 0.
            if (minHeight < 0) minHeight = 0;

            maxHeight = ConstraintsHelper.getMaxHeight(constraints);
            if (minHeight > maxHeight) minHeight = maxHeight;
        }

        return Constraints.create(ConstraintsHelper.getMinWidth(constraints), ConstraintsHelper.getMaxWidth(constraints), minHeight, maxHeight);
    }
}
