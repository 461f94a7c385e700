/*
 * Converts lengths between pixels, dp and sp using two values the implementer supplies, a density
 * and a font scale. Plain conversions divide or multiply by the density. Packed conversions split
 * a long into two float halves, convert each half and pack them again. Sp conversions scale by the
 * font scale, through a converter looked up for that scale when the scale is large enough.
 */
package unnamed;

public interface DensityConverter {
    float getFontScale();

    float getDensity();

    default float pxToDp(float f) {
        return f / getDensity();
    }

    default float pxToDpInt(int i) {
        return i / getDensity();
    }

    /**
     * An infinite product of either sign returns Integer.MAX_VALUE. Otherwise Math.round gives the
     * nearest int; for example, a density of 2.5 and 3 dp give 7.5, which rounds to 8.
     */
    default int roundToPx(float f) {
        float dpToPx = dpToPx(f);
        if (Float.isInfinite(dpToPx)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(dpToPx);
    }

    default float dpToPx(float f) {
        return getDensity() * f;
    }

    /**
     * The high 32 bits and the low 32 bits are each the raw bits of a float, and each is divided
     * by density. For example, a density of 2 turns the halves 10 and 20 into 5 and 10.
     */
    default long packedPxToDp(long j) {
        // 9205357640488583168L packs two NaN halves and marks an unspecified size
        if (j != 9205357640488583168L) {
            return ConfigLoader.pack(
                    pxToDp(Float.intBitsToFloat((int) (j >> 32))),
                    pxToDp(Float.intBitsToFloat((int) (j & 4294967295L))));
        }
        return 9205357640488583168L;
    }

    /**
     * Works like packedPxToDp but multiplies by density and packs the result inline. The low half
     * is masked so that a negative int does not sign-extend over the high half.
     */
    default long convertPackedSize(long j) {
        if (j != 9205357640488583168L) {
            float dpToPx = dpToPx(Float.intBitsToFloat((int) (j >> 32)));
            float dpToPx2 = dpToPx(Float.intBitsToFloat((int) (j & 4294967295L)));
            return (((long) Float.floatToRawIntBits(dpToPx)) << 32)
                    | (Float.floatToRawIntBits(dpToPx2) & 4294967295L);
        }
        return 9205357640488583168L;
    }

    /**
     * The unit check only logs a warning, and the value is converted anyway. At a font scale of
     * 1.03 or more, the converter found for that scale is used, with plain multiplication when
     * none is found.
     */
    default float spToPx(long j) {
        float value;
        if (!UnitTypeChecker.isSameUnit(PackedUnitValue.getUnit(j), 4294967296L)) {
            UnitLog.warn("Only Sp can convert to Px");
        }
        float[] table = ConverterTable.table;
        if (getFontScale() >= 1.03f) {
            Converter converter = ConverterTable.find(getFontScale());
            if (converter == null) {
                value = PackedUnitValue.getValue(j) * getFontScale();
            } else {
                value = converter.toPx(PackedUnitValue.getValue(j));
            }
        } else {
            value = PackedUnitValue.getValue(j) * getFontScale();
        }
        return value;
    }

    /**
     * Divides by the font scale, or asks the scale's converter from 1.03 upward. The result is
     * packed with the same unit constant that spToPx checks for.
     */
    default long pxToSp(float f) {
        float scaled;
        float[] table = ConverterTable.table;
        if (getFontScale() >= 1.03f) {
            Converter converter = ConverterTable.find(getFontScale());
            if (converter == null) {
                scaled = f / getFontScale();
            } else {
                scaled = converter.fromPx(f);
            }
            return Endpoints.pack(scaled, 4294967296L);
        }
        return Endpoints.pack(f / getFontScale(), 4294967296L);
    }

    /**
     * Warns on a non-matching unit as spToPx does, then multiplies the spToPx result by density.
     */
    default float spToDp(long j) {
        if (!UnitTypeChecker.isSameUnit(PackedUnitValue.getUnit(j), 4294967296L)) {
            UnitLog.warn("Only Sp can convert to Px");
        }
        return dpToPx(spToPx(j));
    }

    default long dpToPackedSp(float f) {
        return pxToSp(pxToDp(f));
    }
}
