/*
 * Maps a position in a numeric range onto motion from a start point to an end point, along a
 * straight line or along a quarter ellipse travelled at even speed. The constructor fixes the
 * sign, the mode and, for the curve, a table that turns a fraction of arc length into a fraction
 * of the quarter-turn angle. update stores the sine and cosine that getDx and getDy read, so it
 * must run before them.
 */
package unnamed;

import java.util.Arrays;

public final class ArcProgress {

    public final float rangeStart;
    public final float rangeEnd;
    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final float direction;
    public final float invRange;
    /**
     * One entry per hundredth of arc length, each holding the matching fraction of the
     * quarter-turn; it is filled only in the curved case.
     */
    public final float[] lookupTable;
    public final boolean isLinear;
    public final float arcLength;
    public final float deltaX;
    public final float deltaY;
    public final float originX;
    public final float originY;
    public final float lengthScale;
    public float sinValue;
    public float cosValue;

    public ArcProgress(int direction, float rangeStart, float rangeEnd, float startX, float startY, float endX, float endY) {
        boolean linear;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        float dX = endX - startX;
        float dY = endY - startY;
        boolean isNegative = false;

        // Code 1 always makes direction -1, code 4 only when dY is positive, and code 5 only when
        // dY is negative; any other code keeps 1.
        switch (direction) {
            case 1:
                isNegative = true;
                break;
            case 4:
                if (dY > 0.0F) {
                    isNegative = true;
                }
                break;
            case 5:
                if (dY < 0.0F) {
                    isNegative = true;
                }
        }

        this.direction = isNegative ? -1.0F : 1.0F;
        this.invRange = 1.0F / (rangeEnd - rangeStart);
        this.lookupTable = new float[101];
        // Code 3 forces a line; otherwise a near-zero delta on either axis flattens the ellipse
        // into one.
        if (direction == 3) {
            linear = true;
        } else {
            linear = Math.abs(dX) < 0.001F || Math.abs(dY) < 0.001F;
        }

        if (!linear) {
            this.deltaX = dX * this.direction;
            this.deltaY = dY * -this.direction;
            this.originX = isNegative ? endX : startX;
            this.originY = isNegative ? startY : endY;
            float pivotX = endX - startX;
            float pivotY = startY - endY;
            float[] arcLengthLookup = TextMeasurer.sharedLengths;

            // Accumulate the arc length at each whole degree of the quarter ellipse
            float totalLength = 0.0F;
            float previousX = 0.0F;
            float previousY = pivotY;
            int index = 1;
            while (true) {
                // This is index degrees in radians, so step 90 reaches pi/2 and ends the quarter
                // that started at angle 0.
                double angleRad = (float) (index * 90.0 / 90.0 * 0.017453292519943295D);
                float sin = (float) Math.sin(angleRad);
                float cos = (float) Math.cos(angleRad);
                float x = sin * pivotX;
                float y = cos * pivotY;
                totalLength += (float) Math.hypot(x - previousX, y - previousY);
                arcLengthLookup[index] = totalLength;
                if (index == 90) {
                    break;
                }

                index++;
                previousX = x;
                previousY = y;
            }

            this.arcLength = totalLength;

            for (index = 1; index <= 90; ++index) {
                arcLengthLookup[index] /= this.arcLength;
            }

            int tableSize = this.lookupTable.length;

            for (index = 0; index < tableSize; ++index) {
                float position = (float) index / 100.0F;
                int found = Arrays.binarySearch(arcLengthLookup, 0, 91, position);
                if (found >= 0) {
                    this.lookupTable[index] = found / 90.0F;
                } else if (found == -1) {
                    this.lookupTable[index] = 0.0F;
                } else {
                    // binarySearch returns minus the insertion point minus one. Example: 0.5 lying
                    // between slot 44 (0.49) and slot 45 (0.51) gives found -46 and lower 44, so
                    // the entry is (0.01 / 0.02 + 44) / 90, about 0.494.
                    int insertion = -found;
                    int lower = insertion - 2;
                    float lowerLength = arcLengthLookup[lower];
                    this.lookupTable[index] = ((position - lowerLength) / (arcLengthLookup[insertion - 1] - lowerLength) + lower) / 90.0F;
                }
            }

            this.lengthScale = this.arcLength * this.invRange;
        } else {
            this.arcLength = (float) Math.hypot((double) dX, (double) dY);
            this.lengthScale = this.arcLength * this.invRange;
            // In the line case, originX and originY hold the change in x and y per unit of range.
            this.originX = this.invRange * dX;
            this.originY = this.invRange * dY;
            this.deltaX = Float.NaN;
            this.deltaY = Float.NaN;
        }

        this.isLinear = linear;
    }

    public float getDx() {
        // (deltaX cos, -deltaY sin) is the ellipse tangent at the stored angle; dividing by its
        // length and multiplying by lengthScale makes the returned vector lengthScale long.
        float z = this.deltaX * this.cosValue;
        float dx = (float)Math.hypot((double)z, (double)(-this.deltaY * this.sinValue));
        return z * this.direction * (this.lengthScale / dx);
    }

    public float getDy() {
        float z = this.deltaX * this.cosValue;
        float dy = (float)Math.hypot((double)z, (double)(-this.deltaY * this.sinValue));
        return -this.deltaY * this.sinValue * this.direction * (this.lengthScale / dy);
    }

    public void update(float position) {
        // Progress runs from rangeStart, or back from rangeEnd when direction is -1, and is
        // clamped to 0..1. Between the ends the table is interpolated, so 0.253 blends slots 25
        // and 26 by 0.7 and 0.3, and the result then scales pi/2.
        float offset = this.direction == -1.0F ? this.rangeEnd - position : position - this.rangeStart;
        position = offset * this.invRange;
        if (position <= 0.0F) {
            position = 0.0F;
        } else if (position >= 1.0F) {
            position = 1.0F;
        } else {
            offset = 100.0F * position;
            int slot = (int)offset;
            offset -= (float)slot;
            float low = this.lookupTable[slot];
            position = (this.lookupTable[slot + 1] - low) * offset + low;
        }

        offset = position * 1.5707964F;
        this.sinValue = (float)Math.sin((double)offset);
        this.cosValue = (float)Math.cos((double)offset);
    }
}
