/*
 * Draw callback for a circular progress indicator. It reads animated rotation and offset values,
 * converts a length into degrees of the circle, rotates the canvas about a pivot by the summed
 * offsets and draws two arcs that share the circle. Canvas state and draw size are saved before
 * drawing and restored in a finally block, so the transforms never leak to later drawing.
 */
package unnamed;

public final class CircularProgressBrush implements HashIndex {
    public final ValueHolder rotation;
    public final int direction;
    public final float startAngle;
    public final float sweepAngle;
    public final ValueHolder startOffset;
    public final ValueHolder sweepOffset;
    public final long duration;

    public final ArcStroke brush;
    public final long period;

    public CircularProgressBrush(MutableValueHolder rotation, int direction, float startAngle,
                          float sweepAngle, MutableValueHolder startOffset, MutableValueHolder sweepOffset, long duration, ArcStroke brush, long period) {
        this.rotation = rotation;
        this.direction = direction;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.startOffset = startOffset;
        this.sweepOffset = sweepOffset;
        this.duration = duration;
        this.brush = brush;
        this.period = period;
    }

    @Override
    public final Object draw(Object scope) {
        long duration = this.duration;
        ArcStroke brush = this.brush;
        long period = this.period;

        DrawingScope drawScope = (DrawingScope) scope;

        // The rotation value is a fraction of a full turn, so 0.25 becomes 90 degrees.
        float rotationFraction = ((Number) this.rotation.getValue()).floatValue() * 360;
        // With a nonzero direction, the extra sweepAngle is added only when the second packed size
        // dimension (the low 32 bits) is not larger than the first (the high 32 bits).
        float angle = this.direction == 0 ? this.startAngle : (!(Float.intBitsToFloat((int) (drawScope.getSizeBits() & 4294967295L)) > Float.intBitsToFloat((int) (drawScope.getSizeBits() >> 32))) ? this.startAngle + this.sweepAngle : this.startAngle);
        // Converts a length into degrees by dividing it by the circumference (pixel diameter times
        // pi). For example, 10 over a 100-pixel diameter gives 10 / 314.16 * 360, about 11.46
        // degrees.
        float sweepLength = ((angle / ((float) (drawScope.toPixels(Float.intBitsToFloat((int) (drawScope.getSizeBits() >> 32))) * 3.141592653589793d))) * 360);
        float startFraction = ((Number) this.startOffset.getValue()).floatValue() + ((Number) this.sweepOffset.getValue()).floatValue();
        long pivot = drawScope.getSize();
        Canvas2 drawContext = drawScope.getDrawContext();
        long savedSize = drawContext.currentSize();
        drawContext.getCanvas().save();
        try {
            // Rotate the canvas around the pivot before drawing both arcs
            DrawCanvas canvas = ((Canvas2) ((ChipGroupCheckListener) drawContext.owner).context).getCanvas();
            canvas.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
            canvas.rotate(startFraction);
            canvas.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
            // The first arc leaves a gap of min(rotation, sweepLength) on each side of the second
            // arc. For example, 90 degrees of rotation with an 11.46-degree gap starts at 101.46
            // and sweeps 360 - 90 - 22.92 = 247.08 degrees.
            ArcDrawer.drawArc(drawScope, rotationFraction + Math.min(rotationFraction, sweepLength), (360 - rotationFraction) - (2 * Math.min(rotationFraction, sweepLength)), duration, brush);
            // The second arc covers exactly the rotated portion, from 0 to rotationFraction
            // degrees.
            ArcDrawer.drawArc(drawScope, 0, rotationFraction, period, brush);
        } finally {
            drawContext.getCanvas().restore();
            // The size is restored as well as the canvas, because the draw context's size is state
            // that is separate from the canvas stack.
            drawContext.setSize(savedSize);
        }
        return UnitValue.INSTANCE;
    }
}
