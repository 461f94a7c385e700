package unnamed;

import android.graphics.Color;

public final class ColorAppearance {

    /**
     * Hue angle in degrees; fromArgb wraps it into [0, 360), while fromJch stores the given value
     * unchanged.
     */
    public final float hue;

    public final float chroma;

    /**
     * Lightness J; a color whose achromatic response equals the white point response gets J = 100.
     */
    public final float lightness;

    /**
     * Holds 1.7*J / (1 + 0.007*J) computed from lightness; for example, J = 50 gives 85 / 1.35 ≈
     * 62.96.
     */
    public final float saturation;

    /**
     * a* = M* cos(hue), where M* = ln(1 + 0.0228*M) / 0.0228 and M is chroma times
     * luminanceAdaptationRoot.
     */
    public final float labA;

    public final float labB;

    public ColorAppearance(float hue, float chroma, float lightness,
                            float saturation, float labA, float labB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.saturation = saturation;
        this.labA = labA;
        this.labB = labB;
    }

    public static ColorAppearance fromArgb(int argb) {
        ViewingConditions v = ViewingConditions.DEFAULT;
        // Channels are linearized first so the XYZ matrix is applied to linear light.
        float linRed = Brush.linearized(Color.red(argb));
        float linGreen = Brush.linearized(Color.green(argb));
        float linBlue = Brush.linearized(Color.blue(argb));
        float[][] toXyz = Brush.SRGB_TO_XYZ;
        float x = toXyz[0][0] * linRed + toXyz[0][1] * linGreen + toXyz[0][2] * linBlue;
        float y = toXyz[1][0] * linRed + toXyz[1][1] * linGreen + toXyz[1][2] * linBlue;
        float z = toXyz[2][0] * linRed + toXyz[2][1] * linGreen + toXyz[2][2] * linBlue;
        float[][] toCam = Brush.XYZ_TO_CAM16RGB;
        float rc = toCam[0][0] * x + toCam[0][1] * y + toCam[0][2] * z;
        float gc = toCam[1][0] * x + toCam[1][1] * y + toCam[1][2] * z;
        float bc = toCam[2][0] * x + toCam[2][1] * y + toCam[2][2] * z;
        // Per-channel adaptation factors taken from the viewing conditions.
        float rD = v.rgbD[0] * rc;
        float gD = v.rgbD[1] * gc;
        float bD = v.rgbD[2] * bc;
        // Compression works on the absolute value, and the sign is restored in the next step.
        float rAF = (float) Math.pow((v.luminanceAdaptation * Math.abs(rD)) / 100.0D, 0.42D);
        float gAF = (float) Math.pow((v.luminanceAdaptation * Math.abs(gD)) / 100.0D, 0.42D);
        float bAF = (float) Math.pow((v.luminanceAdaptation * Math.abs(bD)) / 100.0D, 0.42D);
        // Example: an rAF of 27.13 gives 400 * 27.13 / 54.26 = 200 for a positive rD, and -200 for
        // a negative one.
        float rA = (Math.signum(rD) * 400.0f * rAF) / (rAF + 27.13f);
        float gA = (Math.signum(gD) * 400.0f * gAF) / (gAF + 27.13f);
        float bA = (Math.signum(bD) * 400.0f * bAF) / (bAF + 27.13f);
        // Opponent axes: a is red–green and b is yellow–blue; u feeds the denominator of t below.
        float a = (float) ((-12.0D * gA) + (11.0D * rA) + bA) / 11.0f;
        float b = (float) (rA + gA - 2.0D * bA) / 9.0f;
        float u = ((20.0f * rA) + (20.0f * gA) + (21.0f * bA)) / 20.0f;

        // Achromatic response p2 = 2*rA + gA + 0.05*bA.
        float p2 = ((40.0f * rA) + (20.0f * gA) + bA) / 20.0f;
        float atan2 = (float) Math.atan2(b, a);
        float atanDegrees = (atan2 * 180.0f) / 3.1415927f;
        // A single add or subtract of 360 suffices for atan2 output; for example, -90 degrees
        // becomes 270.
        float hue = (atanDegrees < 0.0f) ? atanDegrees + 360.0f : (atanDegrees >= 360.0f ? atanDegrees - 360.0f : atanDegrees);
        float hueRadians = (3.1415927f * hue) / 180.0f;
        float ac = p2 * v.backgroundInduction;
        // J is the ratio of the achromatic response to the white point response, raised to
        // exponentBase * surroundFactor and scaled to 100.
        float j = (float) Math.pow(ac / v.whitePointResponse, v.exponentBase * v.surroundFactor) * 100.0f;
        Math.sqrt(j / 100.0f);
        // Hues below 20.14 are shifted by 360 before the eccentricity term; for example, 10
        // becomes 370.
        float huePrime = (hue < 20.14D) ? hue + 360.0f : hue;
        float eHue = 0.25f * (float) (Math.cos((huePrime * 3.141592653589793D) / 180.0D + 2.0D) + 3.8D);
        // 3846.1538 is 50000/13, scaled by the surround and chroma induction factors and the
        // opponent magnitude.
        float p1 = eHue * 3846.1538f * v.surroundChroma * v.chromaInduction * (float) Math.sqrt(a * a + b * b);
        float t = p1 / (u + 0.305f);
        // The background term 1.64 - 0.29^n uses the conditions' backgroundRatio, and chroma C =
        // alpha * sqrt(J/100).
        float alpha = (float) Math.pow(1.64D - Math.pow(0.29D, v.backgroundRatio), 0.73D) * (float) Math.pow(t, 0.9D);
        float c = alpha * (float) Math.sqrt(j / 100.0D);
        float m = c * v.luminanceAdaptationRoot;
        Math.sqrt((alpha * v.surroundFactor) / (v.whitePointResponse + 4.0f));

        float hp = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;
        float aStar = hp * (float) Math.cos(hueRadians);
        float bStar = hp * (float) Math.sin(hueRadians);
        float saturation = 1.7f * j / (1.0f + 0.007f * j);
        return new ColorAppearance(hue, c, j, saturation, aStar, bStar);
    }

    /**
     * Builds an appearance from given J, chroma and hue without a round trip through RGB, always
     * under the DEFAULT conditions.
     */
    public static ColorAppearance fromJch(float lightness, float chroma, float hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        double jRatio = lightness / 100.0D;
        Math.sqrt(jRatio);
        float m = vc.luminanceAdaptationRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * vc.surroundFactor / (vc.whitePointResponse + 4.0f));
        float mStar = (float) Math.log(m * 0.0228D + 1.0D) * 43.85965f;
        double hRad = 3.1415927f * hue / 180.0f;
        float aStar = mStar * (float) Math.cos(hRad);
        float bStar = mStar * (float) Math.sin(hRad);

        return new ColorAppearance(hue, chroma, lightness,
                (1.7f * lightness) / (0.007f * lightness + 1.0f), aStar, bStar);
    }

    /**
     * Inverts the forward model for the given conditions, which may differ from the DEFAULT used
     * in fromArgb.
     */
    public int toArgbUnderViewing(ViewingConditions viewingConditions) {
        float C = this.chroma;
        float J = this.lightness;
        // alpha is taken as 0 when C or J is 0, which avoids dividing by sqrt(0) for black or
        // gray.
        float alpha = (C == 0.0f || J == 0.0f) ? 0.0f : C / (float) Math.sqrt(J / 100.0d);
        // Recovers t by undoing the background term and raising to 1/0.9.
        float t = (float) Math.pow(alpha
                        / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundRatio), 0.73d),
                1.1111111111111112d);
        float hRad = (this.hue * 3.1415927f) / 180.0f;
        float eHue = 0.25f * (float) (Math.cos(2.0d + hRad) + 3.8d);
        // Rebuilds the achromatic response from J by inverting the exponent used in fromArgb.
        float ac = viewingConditions.whitePointResponse
                * (float) Math.pow(J / 100.0d,
                1.0d / viewingConditions.surroundFactor / viewingConditions.exponentBase);
        float p1 = eHue * 3846.1538f * viewingConditions.surroundChroma * viewingConditions.chromaInduction;
        float p2 = ac / viewingConditions.backgroundInduction;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // gamma solves for the opponent magnitude, which is then split into a and b by the hue
        // direction.
        float gamma = (23.0f * (p2 + 0.305f) * t) / ((23.0f * p1) + (11.0f * t * hCos) + (108.0f * t * hSin));
        float a = gamma * hCos;
        float b = gamma * hSin;
        // Inverts the opponent mapping back to the three adapted channel responses.
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
        // Math.max sets the base to 0 when |rA| exceeds 400, since the ratio would turn negative
        // there; 2.38095 is 1/0.42, undoing the compression exponent.
        float rCBase = (float) Math.max(0.0d, (27.13d * Math.abs(rA)) / (400.0d - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / viewingConditions.luminanceAdaptation)
                * (float) Math.pow(rCBase, 2.380952380952381d);
        float gCBase = (float) Math.max(0.0d, (27.13d * Math.abs(gA)) / (400.0d - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / viewingConditions.luminanceAdaptation)
                * (float) Math.pow(gCBase, 2.380952380952381d);
        float bCBase = (float) Math.max(0.0d, (27.13d * Math.abs(bA)) / (400.0d - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / viewingConditions.luminanceAdaptation)
                * (float) Math.pow(bCBase, 2.380952380952381d);
        // Dividing by rgbD undoes the per-channel adaptation before the matrix back to XYZ.
        float rF = rC / viewingConditions.rgbD[0];
        float gF = gC / viewingConditions.rgbD[1];
        float bF = bC / viewingConditions.rgbD[2];
        float[][] toXyz = Brush.CAM16RGB_TO_XYZ;
        float x = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
        float y = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
        float z = toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF;
        return ColorConverter.argbFromXyz(x, y, z);
    }

    /**
     * Translates a color appearance to a color under the given viewing conditions.
     *
     * @param conditions the viewing conditions
     * @return the ARGB representation of a color with this appearance at the given viewing conditions
     */
    public int toArgbUnderConditions(Conditions conditions) {
        // Same inversion as toArgbUnderViewing but computed in float with a Conditions object, so
        // results may not match exactly.
        float alpha = (this.chroma == 0.0f || this.lightness == 0.0f)
                ? 0.0f : this.chroma / (float) Math.sqrt(this.lightness / 100.0f);
        float t = (float) Math.pow(alpha / (float) Math.pow(1.64f - (float) Math.pow(
                0.28999999165534973d, conditions.backgroundRatio), 0.7300000190734863d),
                1.1111111640930176d);
        float hRad = (this.hue * 3.1415927f) / 180.0f;
        float eHue = ((float) Math.cos(2.0f + hRad) + 3.8f) * 0.25f;
        float ac = conditions.whitePointResponse
                * (float) Math.pow(this.lightness / 100.0f, 1.0f / conditions.surroundFactor / conditions.exponentBase);
        float p1 = eHue * 3846.1538f * conditions.surroundChroma * conditions.chromaInduction;
        float p2 = ac / conditions.backgroundInduction;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        float gamma = (23.0f * (p2 + 0.305f) * t)
                / ((23.0f * p1) + (11.0f * t * hCos) + (108.0f * t * hSin));
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
        // Clamped the same way as the double version: a negative base for |rA| above 400 becomes
        // 0.
        float rCBase = Math.max(0.0f, (27.13f * Math.abs(rA)) / (400.0f - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / conditions.luminanceAdaptation)
                * (float) Math.pow(rCBase, 2.3809523582458496d);
        float gCBase = Math.max(0.0f, (27.13f * Math.abs(gA)) / (400.0f - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / conditions.luminanceAdaptation)
                * (float) Math.pow(gCBase, 2.3809523582458496d);
        float bCBase = Math.max(0.0f, (27.13f * Math.abs(bA)) / (400.0f - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / conditions.luminanceAdaptation)
                * (float) Math.pow(bCBase, 2.3809523582458496d);
        float rF = rC / conditions.rgbD[0];
        float gF = gC / conditions.rgbD[1];
        float bF = bC / conditions.rgbD[2];
        float[][] toXyz = ColorMatrices.CAM16RGB_TO_XYZ;
        float x = toXyz[0][0] * rF + toXyz[0][1] * gF + toXyz[0][2] * bF;
        float y = toXyz[1][0] * rF + toXyz[1][1] * gF + toXyz[1][2] * bF;
        float z = toXyz[2][0] * rF + toXyz[2][1] * gF + toXyz[2][2] * bF;
        return ColorConverter.argbFromXyz(x, y, z);
    }
}
