/*
 * Holds shared defaults: a StaticLocal built from a DefaultFactory, and a ColorSpec flagged true
 * with the UNSPECIFIED packed color. getTransparentSpec returns that shared spec when both of its
 * equality checks pass, and otherwise a new spec with the same values.
 */
package unnamed;

public abstract class Defaults2 {
    public static final StaticLocal DEFAULT_LOCAL;
    public static final ColorSpec TRANSPARENT_SPEC;

    static {
        DefaultFactory factory = new DefaultFactory(26);
        DEFAULT_LOCAL = new StaticLocal(factory);
        long unspecified = PackedColors.UNSPECIFIED;
        TRANSPARENT_SPEC = new ColorSpec(true, unspecified);
        new ColorSpec(false, unspecified);
    }

    public static ColorSpec getTransparentSpec() {
        long v0 = PackedColors.UNSPECIFIED;
        ColorSpec spec = (SizeValues.areEqual(Float.NaN, Float.NaN)) && (PackedColors.areEqual(v0, v0)) ? TRANSPARENT_SPEC : new ColorSpec(true, v0);
        return spec;
    }
}
