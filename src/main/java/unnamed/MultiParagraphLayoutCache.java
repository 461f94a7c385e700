/*
 * Caches the text measurement and the last layout result for one styled text. setDensity records
 * the density and drops cached work when it changes. updateLayout returns false when the cached
 * result already matches the constraints, re-wraps the cached lines for compatible new
 * constraints, and otherwise rebuilds the paragraph measurement when needed and lays out again. A
 * density must be set before updateLayout, because createLayoutResult requires it to be non-null.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class MultiParagraphLayoutCache {

    public AnnotatedText text;

    public TextStyle style;

    public FontFamilyHolder fontFamilyResolver;

    /**
     * Overflow mode as an int; values 2, 4 and 5 force a single line when softWrap is off (see
     * updateLayout).
     */
    public int overflow;

    public boolean softWrap;

    public int maxLines;

    public int minLines;

    public List placeholders;

    public LayoutResult cachedResult;

    public ParagraphMeasure paragraphLayout;

    public LayoutDirectionValue layoutDirection;

    public DensityConverter density;

    /**
     * Packed density and font scale of the current density, compared in setDensity to detect a
     * change; UNSPECIFIED when there is none.
     */
    public long lastDensity;

    /**
     * Measurer kept across calls and reused to resolve minLines constraints.
     */
    public TextLayoutMeasurer previousIntrinsics;

    /**
     * Each density change shifts in binary 01 and each updateLayout shifts in 11: 1 becomes 5
     * after a density change and then 23 after a layout. Only the most recent 32 events fit in the
     * 64-bit value.
     */
    public long revision;

    public MultiParagraphLayoutCache(AnnotatedText annotatedString, TextStyle style, FontFamilyHolder fontFamilyResolver, int overflow,
                              boolean softWrap, int maxLines, int minLines, List placeholders) {
        this.text = annotatedString;
        this.fontFamilyResolver = fontFamilyResolver;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.placeholders = placeholders;
        this.lastDensity = PackedDensity.UNSPECIFIED;
        this.style = style;
    }

    public final LayoutResult createLayoutResult(LayoutDirectionValue layoutDirection, long constraints, MultiParagraphLines multiParagraph) {
        ParagraphMeasure paragraph = multiParagraph.paragraphs;
        // The reported width is the narrower of the text's widest unwrapped line and the laid-out
        // width.
        float paragraphWidth = Math.min(paragraph.getMaxIntrinsicWidth(), multiParagraph.width);

        // The size is packed as width in the upper 32 bits and height in the lower 32, so 200 and
        // 50 give (200 << 32) | 50, and is then clamped to the constraints; requireNonNull throws
        // if no density was set.
        return new LayoutResult(
                new LayoutInput(
                        this.text,
                        this.style,
                        this.placeholders == null ? EmptyListHolder.INSTANCE : this.placeholders,
                        this.maxLines,
                        this.softWrap,
                        this.overflow,
                        Objects.requireNonNull(this.density),
                        layoutDirection,
                        this.fontFamilyResolver,
                        constraints
                ),
                multiParagraph,
                ConstraintsUtil.constrain(constraints,
                        (long) TypefaceHolder2.toInt(paragraphWidth) << 32 |
                        TypefaceHolder2.toInt(multiParagraph.height) & 0xFFFFFFFFL)
        );
    }

    public final void setDensity(DensityConverter input) {
        DensityConverter previousDensity = this.density;
        long packedDensity;

        if (input != null) {
            int marker = PackedDensity.SENTINEL;
            packedDensity = PackedDensity.pack(input.getDensity(), input.getFontScale());
        } else {
            packedDensity = PackedDensity.UNSPECIFIED;
        }

        // The first density is adopted without invalidation, since nothing has yet been measured
        // against an earlier one.
        if (previousDensity == null) {
            this.density = input;
            this.lastDensity = packedDensity;
            return;
        }
        // An unchanged packed value is a no-op; clearing the density to null after one was set
        // always invalidates the cache.
        if (input != null && this.lastDensity == packedDensity) {
            return;
        }
        this.density = input;
        this.lastDensity = packedDensity;
        this.revision = this.revision << 2 | 1L;
        this.paragraphLayout = null;
        this.cachedResult = null;
    }

    public final boolean updateLayout(long input, LayoutDirectionValue layoutDirection) {
        long localRevision = this.revision << 2;
        this.revision = localRevision | 3L;

        // With minLines above 1, the measurer cached in previousIntrinsics rewrites the
        // constraints for that many lines.
        if (this.minLines > 1) {
            TextLayoutMeasurer measurer = this.previousIntrinsics;
            TextStyle styleCopy = this.style;
            DensityConverter localDensity = this.density;

            this.previousIntrinsics = measurer = ClassFlags.resolveMinLines(measurer, layoutDirection, styleCopy, localDensity, this.fontFamilyResolver);

            input = measurer.getLineRange(this.minLines, input);
        }
        LayoutResult localCachedResult = this.cachedResult;
        if (localCachedResult != null) {
            MultiParagraphLines multiParagraphLines = localCachedResult.multiParagraph;
            LayoutInput inner = localCachedResult.input;
            // A stale paragraph cannot be reused, so this case falls through to rebuilding.
            if (!multiParagraphLines.paragraphs.isStale()) {
                LayoutDirectionValue cachedDirection = inner.layoutDirection;
                long cachedConstraints = inner.constraints;
                // The cached layout can be reused when only the constraints changed in a compatible way
                if (layoutDirection == cachedDirection && (ConstraintsHelper.isEqual(input, cachedConstraints)
                        || ConstraintsHelper.getMaxWidth(input) == ConstraintsHelper.getMaxWidth(cachedConstraints)
                        && ConstraintsHelper.getMinWidth(input) == ConstraintsHelper.getMinWidth(cachedConstraints)
                        && !(ConstraintsHelper.getMaxHeight(input) < multiParagraphLines.height)
                        && !multiParagraphLines.hasOverflow)) {
                    LayoutResult out = this.cachedResult;
                    // Identical constraints mean nothing changed and are reported as false;
                    // otherwise the same lines are wrapped in a new result for the new
                    // constraints.
                    if (ConstraintsHelper.isEqual(input, out.input.constraints)) {
                        return false;
                    }

                    LayoutResult previous = this.cachedResult;
                    this.cachedResult = this.createLayoutResult(layoutDirection, input, previous.multiParagraph);
                    return true;
                }
            }
        }

        ParagraphMeasure paragraph = this.paragraphLayout;
        // The measurement is rebuilt when it is missing, when the layout direction changed or when
        // it reports itself stale; the style is first resolved against the direction.
        if (paragraph == null || layoutDirection != this.layoutDirection || paragraph.isStale()) {
            this.layoutDirection = layoutDirection;
            AnnotatedText text = this.text;
            TextStyle resolvedStyle = this.style;

            resolvedStyle = StateFactory
                    .resolveDefaults(resolvedStyle, layoutDirection);

            DensityConverter density = this.density;
            FontFamilyHolder fontFamilyResolver = this.fontFamilyResolver;
            List placeholders = this.placeholders;
            List placeholderList = placeholders == null ? EmptyListHolder.INSTANCE : placeholders;

            paragraph = new ParagraphMeasure(text, resolvedStyle, placeholderList, density, fontFamilyResolver);
        }

        this.paragraphLayout = paragraph;
        // The constraints for the line layout depend on softWrap, overflow and the widest line.
        long finalConstraints = FontCallback.finalConstraints(input, this.softWrap, this.overflow, paragraph.getMaxIntrinsicWidth());

        boolean softWrap = this.softWrap;
        int overflow = this.overflow;
        int maxLines = this.maxLines;
        // A single line is used when softWrap is off with overflow 2, 4 or 5, or when maxLines is
        // below 1: maxLines 0 gives 1, and softWrap false with overflow 2 gives 1 even for
        // maxLines 3.
        int lineLimit = !softWrap && (overflow == 2 || overflow == 4 || overflow == 5) || maxLines < 1 ? 1 : maxLines;

        this.cachedResult = this.createLayoutResult(
                layoutDirection, input,
                new MultiParagraphLines(paragraph, finalConstraints, lineLimit, overflow));

        // A new layout was produced, so this path always reports a change.
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MultiParagraphLayoutCache(textLayoutResult=");
        LayoutResult result = this.cachedResult;
        Object constraints = "null";
        // Shows only whether a result exists, along with the decoded density, the revision and the
        // cached constraints.
        builder.append(result != null ? "<TextLayoutResult>" : "null").append(", lastDensity=").append((Object)PackedDensity.describe(this.lastDensity)).append(", history=").append(this.revision).append(", constraints=");
        result = this.cachedResult;
        if (result != null) {
            LayoutInput input = result.input;
            if (input != null) {
                long l = input.constraints;
                constraints = new ConstraintsHelper(l);
            }
        }
        return builder.append(constraints).append(')').toString();
    }
}
