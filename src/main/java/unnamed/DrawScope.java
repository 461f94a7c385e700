/*
 * Declares drawing operations (arcs, circles, images, paths, rectangles) against a draw context,
 * plus static helpers that fill in defaulted arguments before drawing. Sizes and offsets travel as
 * longs packing two float bit patterns, width in the high 32 bits and height in the low 32.
 */
package unnamed;

public interface DrawScope extends DrawScopeBase {
    /**
     * Reads the context's packed size and draws a circle through the context's canvas, passing
     * scale and size along with paint that DrawContext.configurePaint builds from the offset, the
     * shared TypefaceHolder instance and mode 3.
     */
    static void drawAtScale(DrawContextHolder drawScope, long offset, float scale) {
        long size = drawScope.drawContext.getSize();

        DrawContext context = drawScope.drawContext;
        context.getClass();
        TypefaceHolder canvas = TypefaceHolder.INSTANCE;

        context.drawParams.canvas.drawCircle(scale, size, DrawContext.configurePaint(context, offset, canvas, 3));
    }

    static void drawWithDefaults(DrawScope drawScope, long color, long rectSize, int mask) {
        // Bit 4 of mask means no rectSize was supplied, so it becomes the full draw size: a
        // 200x100 area gives width 200-0 and height 100-0, repacked into the same long.
        if ((mask & 4) != 0) {
            // full size minus a zero offset, packed back into a long
            long size = drawScope.getSizeBits();
            float width = Float.intBitsToFloat((int) (size >> 32)) - Float.intBitsToFloat((int) (0L >> 32));
            float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (0L & 0xFFFFFFFFL));
            long widthBits = (long) Float.floatToRawIntBits(width) << 32;
            long heightBits = (long) Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
            rectSize = heightBits | widthBits;
        }
        long size = rectSize;
        long offset = 0L;

        Brush brush = TypefaceHolder.INSTANCE;

        // Bit 0x40 of mask selects mode 3 for drawRect; otherwise mode 0 is used.
        int brushType = (mask & 0x40) != 0 ? 3 : 0;
        drawScope.drawRect(color, offset, size, brush, brushType);
    }

    /**
     * Unlike getSizeBits, passes the packed size through LayoutBase.centerOf instead of returning
     * it raw.
     */
    default long getSize() {
        return LayoutBase.centerOf(this.getDrawContext().getSize());
    }

    default long getSizeBits() {
        return this.getDrawContext().getSize();
    }

    void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, Brush brush);

    void drawCircle(long color, long from, long to, float width);

    void drawImage(ImageBitmap image, AnimationKeys keys, float alpha, Brush brush, int mode);

    void drawPath(IntCallbackBase path, long offset, long size, float alpha, PathEffect effect);

    void drawRect(long color, long topLeft, long size, Brush brush, int mode);

    LayoutDirectionMode getLayoutDirection();

    Canvas2 getDrawContext();
}
