/*
 * Holds a density and a font scale and converts between pixels and packed sp values through a
 * separate Converter; equality and hashing cover all three fields.
 */
package unnamed;

public final class DensityWithConverter implements DensityConverter {
    public final float density;
    public final float fontScale;
    public final Converter converter;

    public DensityWithConverter(float density, float fontScale, Converter converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final long pxToSp(float px) {
        // Packs the converted sp value with the same unit-type constant that spToPx checks, so its
        // output round-trips through spToPx.
        return IntentUtils.packUnit(this.converter.toSp(px), 4294967296L);
    }

    @Override
    public final float spToPx(long sp) {
        // A packed value of any other unit type logs a warning and converts to 0 instead of
        // throwing.
        if (UnitTypeChecker.isSameType(PackedUnitValue.getType(sp), 4294967296L)) {
            return this.converter.fromSp(PackedUnitValue.getValue(sp));
        }
        ErrorLog.warn("Only Sp can convert to Px");
        return 0.0F;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DensityWithConverter) {
            DensityWithConverter other = (DensityWithConverter) obj;
            // Float.compare treats NaN as equal to itself and 0.0 as distinct from -0.0, unlike
            // ==.
            return Float.compare(this.density, other.density) == 0 && Float.compare(this.fontScale, other.fontScale) == 0 && this.converter.equals(other.converter);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares.
        return this.converter.hashCode() + ResultCode.mixHash(this.fontScale, Float.hashCode(this.density) * 31, 31);
    }

    @Override
    public final String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")";
    }
}
