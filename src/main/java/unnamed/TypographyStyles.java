/*
 * Holds thirty text styles in final fields: fifteen base roles across display, headline, title,
 * body and label sizes, plus an emphasized variant of each. The constructor fills the base roles
 * from TypographyDefaults.defaults and points each emphasized field at the matching base object.
 * equals, hashCode and toString all walk the same thirty fields in declaration order, so a new
 * field must be added to all three to take part in comparison, hashing and printing.
 */
package unnamed;

public final class TypographyStyles {

    /**
     * First of the fifteen base styles, each copied by the constructor from the matching field of
     * TypographyDefaults.defaults.
     */
    public final TextStyle displayLarge;

    public final TextStyle displayMedium;

    public final TextStyle displaySmall;

    public final TextStyle headlineLarge;

    public final TextStyle headlineMedium;

    public final TextStyle headlineSmall;

    public final TextStyle titleLarge;

    public final TextStyle titleMedium;

    public final TextStyle titleSmall;

    public final TextStyle bodyLarge;

    public final TextStyle bodyMedium;

    public final TextStyle bodySmall;

    public final TextStyle labelLarge;

    public final TextStyle labelMedium;

    public final TextStyle labelSmall;

    /**
     * First of the fifteen emphasized styles; the constructor makes each the same object as its
     * base style, so a default instance has identical pairs.
     */
    public final TextStyle displayLargeEmphasized;

    public final TextStyle displayMediumEmphasized;

    public final TextStyle displaySmallEmphasized;

    public final TextStyle headlineLargeEmphasized;

    public final TextStyle headlineMediumEmphasized;

    public final TextStyle headlineSmallEmphasized;

    public final TextStyle titleLargeEmphasized;

    public final TextStyle titleMediumEmphasized;

    public final TextStyle titleSmallEmphasized;

    public final TextStyle bodyLargeEmphasized;

    public final TextStyle bodyMediumEmphasized;

    public final TextStyle bodySmallEmphasized;

    public final TextStyle labelLargeEmphasized;

    public final TextStyle labelMediumEmphasized;

    public final TextStyle labelSmallEmphasized;

    /**
     * Two instances are equal when all thirty fields match under ConfigLoader.valuesEqual. Fields
     * are checked in declaration order, stopping at the first mismatch, and any argument that is
     * not a TypographyStyles, including null, gives false.
     */
    @Override
    public final boolean equals(Object otherObj) {
        if (this == otherObj) {
            return true;
        } else if (!(otherObj instanceof TypographyStyles)) {
            return false;
        } else {
            TypographyStyles other = (TypographyStyles) otherObj;

            if (!ConfigLoader.valuesEqual(this.displayLarge, other.displayLarge)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.displayMedium, other.displayMedium)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.displaySmall, other.displaySmall)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.headlineLarge, other.headlineLarge)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.headlineMedium, other.headlineMedium)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.headlineSmall, other.headlineSmall)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.titleLarge, other.titleLarge)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.titleMedium, other.titleMedium)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.titleSmall, other.titleSmall)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.bodyLarge, other.bodyLarge)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.bodyMedium, other.bodyMedium)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.bodySmall, other.bodySmall)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.labelLarge, other.labelLarge)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.labelMedium, other.labelMedium)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.labelSmall, other.labelSmall)) {
                // The emphasized fields are compared on their own even when an instance shares
                // their objects with the base fields, so a later instance with distinct emphasized
                // styles still differs here.
                return false;
            } else if (!ConfigLoader.valuesEqual(this.displayLargeEmphasized, other.displayLargeEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.displayMediumEmphasized, other.displayMediumEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.displaySmallEmphasized, other.displaySmallEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.headlineLargeEmphasized, other.headlineLargeEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.headlineMediumEmphasized, other.headlineMediumEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.headlineSmallEmphasized, other.headlineSmallEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.titleLargeEmphasized, other.titleLargeEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.titleMediumEmphasized, other.titleMediumEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.titleSmallEmphasized, other.titleSmallEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.bodyLargeEmphasized, other.bodyLargeEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.bodyMediumEmphasized, other.bodyMediumEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.bodySmallEmphasized, other.bodySmallEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.labelLargeEmphasized, other.labelLargeEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.labelMediumEmphasized, other.labelMediumEmphasized)) {
                return false;
            } else if (!ConfigLoader.valuesEqual(this.labelSmallEmphasized, other.labelSmallEmphasized)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds all thirty fields in the same order as equals: displayLarge's hash times 31 seeds the
     * value, HashUtil.combine takes each of the next twenty-eight fields with 31 passed every
     * time, and the last field's hash is added at the end.
     */
    @Override
    public final int hashCode() {
        // displayLarge is dereferenced directly, so it must be non-null for hashing to work.
        int hash = this.displayLarge.hashCode() * 31;
        hash = HashUtil.combine(this.displayMedium, hash, 31);
        hash = HashUtil.combine(this.displaySmall, hash, 31);
        hash = HashUtil.combine(this.headlineLarge, hash, 31);
        hash = HashUtil.combine(this.headlineMedium, hash, 31);
        hash = HashUtil.combine(this.headlineSmall, hash, 31);
        hash = HashUtil.combine(this.titleLarge, hash, 31);
        hash = HashUtil.combine(this.titleMedium, hash, 31);
        hash = HashUtil.combine(this.titleSmall, hash, 31);
        hash = HashUtil.combine(this.bodyLarge, hash, 31);
        hash = HashUtil.combine(this.bodyMedium, hash, 31);
        hash = HashUtil.combine(this.bodySmall, hash, 31);
        hash = HashUtil.combine(this.labelLarge, hash, 31);
        hash = HashUtil.combine(this.labelMedium, hash, 31);
        hash = HashUtil.combine(this.labelSmall, hash, 31);
        hash = HashUtil.combine(this.displayLargeEmphasized, hash, 31);
        hash = HashUtil.combine(this.displayMediumEmphasized, hash, 31);
        hash = HashUtil.combine(this.displaySmallEmphasized, hash, 31);
        hash = HashUtil.combine(this.headlineLargeEmphasized, hash, 31);
        hash = HashUtil.combine(this.headlineMediumEmphasized, hash, 31);
        hash = HashUtil.combine(this.headlineSmallEmphasized, hash, 31);
        hash = HashUtil.combine(this.titleLargeEmphasized, hash, 31);
        hash = HashUtil.combine(this.titleMediumEmphasized, hash, 31);
        hash = HashUtil.combine(this.titleSmallEmphasized, hash, 31);
        hash = HashUtil.combine(this.bodyLargeEmphasized, hash, 31);
        hash = HashUtil.combine(this.bodyMediumEmphasized, hash, 31);
        hash = HashUtil.combine(this.bodySmallEmphasized, hash, 31);
        hash = HashUtil.combine(this.labelLargeEmphasized, hash, 31);
        hash = HashUtil.combine(this.labelMediumEmphasized, hash, 31);
        // labelSmallEmphasized is added rather than combined, so it enters the result
        // unmultiplied, and it too must be non-null.
        return this.labelSmallEmphasized.hashCode() + hash;
    }

    /**
     * Prints every field as name=value inside Typography(...), in declaration order, relying on
     * each style's own toString.
     */
    @Override
    public final String toString() {
        return "Typography(displayLarge=" + this.displayLarge + ", displayMedium=" + this.displayMedium + "," + "displaySmall=" + this.displaySmall + ", headlineLarge=" + this.headlineLarge + ", headlineMedium=" + this.headlineMedium + ", headlineSmall=" + this.headlineSmall + ", titleLarge=" + this.titleLarge + ", titleMedium=" + this.titleMedium + ", titleSmall=" + this.titleSmall + ", bodyLarge=" + this.bodyLarge + ", bodyMedium=" + this.bodyMedium + ", bodySmall=" + this.bodySmall + ", labelLarge=" + this.labelLarge + ", labelMedium=" + this.labelMedium + ", labelSmall=" + this.labelSmall + ", displayLargeEmphasized=" + this.displayLargeEmphasized + ", displayMediumEmphasized=" + this.displayMediumEmphasized + ", displaySmallEmphasized=" + this.displaySmallEmphasized + ", headlineLargeEmphasized=" + this.headlineLargeEmphasized + ", headlineMediumEmphasized=" + this.headlineMediumEmphasized + ", headlineSmallEmphasized=" + this.headlineSmallEmphasized + ", titleLargeEmphasized=" + this.titleLargeEmphasized + ", titleMediumEmphasized=" + this.titleMediumEmphasized + ", titleSmallEmphasized=" + this.titleSmallEmphasized + ", bodyLargeEmphasized=" + this.bodyLargeEmphasized + ", bodyMediumEmphasized=" + this.bodyMediumEmphasized + ", bodySmallEmphasized=" + this.bodySmallEmphasized + ", labelLargeEmphasized=" + this.labelLargeEmphasized + ", labelMediumEmphasized=" + this.labelMediumEmphasized + ", labelSmallEmphasized=" + this.labelSmallEmphasized + ")";
    }

    /**
     * Reads only the fifteen base styles from TypographyDefaults.defaults, which is declared as
     * BadgeViewHolder, and casts each to TextStyle; a default of another type throws
     * ClassCastException here.
     */
    public TypographyStyles() {
        BadgeViewHolder defaults = TypographyDefaults.defaults;
        TextStyle displayLarge = (TextStyle) defaults.displayLarge;
        TextStyle displayMedium = (TextStyle) defaults.displayMedium;
        TextStyle displaySmall = (TextStyle) defaults.displaySmall;
        TextStyle headlineLarge = (TextStyle) defaults.headlineLarge;
        TextStyle headlineMedium = (TextStyle) defaults.headlineMedium;
        TextStyle headlineSmall = (TextStyle) defaults.headlineSmall;
        TextStyle titleLarge = (TextStyle) defaults.titleLarge;
        TextStyle titleMedium = (TextStyle) defaults.titleMedium;
        TextStyle titleSmall = (TextStyle) defaults.titleSmall;

        TextStyle bodyLarge = (TextStyle) defaults.bodyLarge;
        TextStyle bodyMedium = (TextStyle) defaults.bodyMedium;
        TextStyle bodySmall = (TextStyle) defaults.bodySmall;
        TextStyle labelLarge = (TextStyle) defaults.labelLarge;
        TextStyle labelMedium = (TextStyle) defaults.labelMedium;
        TextStyle labelSmall = (TextStyle) defaults.labelSmall;
        this.displayLarge = displayLarge;
        this.displayMedium = displayMedium;
        this.displaySmall = displaySmall;
        this.headlineLarge = headlineLarge;
        this.headlineMedium = headlineMedium;
        this.headlineSmall = headlineSmall;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleSmall = titleSmall;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
        this.labelMedium = labelMedium;
        this.labelSmall = labelSmall;
        // Each emphasized field reuses its base object rather than a separate style, so on a
        // default instance the second half of equals and hashCode sees the same styles again.
        this.displayLargeEmphasized = this.displayLarge;
        this.displayMediumEmphasized = this.displayMedium;
        this.displaySmallEmphasized = this.displaySmall;
        this.headlineLargeEmphasized = this.headlineLarge;
        this.headlineMediumEmphasized = this.headlineMedium;
        this.headlineSmallEmphasized = this.headlineSmall;
        this.titleLargeEmphasized = this.titleLarge;
        this.titleMediumEmphasized = this.titleMedium;
        this.titleSmallEmphasized = this.titleSmall;
        this.bodyLargeEmphasized = this.bodyLarge;
        this.bodyMediumEmphasized = this.bodyMedium;
        this.bodySmallEmphasized = this.bodySmall;
        this.labelLargeEmphasized = this.labelLarge;
        this.labelMediumEmphasized = this.labelMedium;
        this.labelSmallEmphasized = this.labelSmall;
    }
}
