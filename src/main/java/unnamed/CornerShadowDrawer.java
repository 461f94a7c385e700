/*
 * Paints a rounded-corner shadow as a radial-gradient arc, taking the oval and angles from
 * CornerParams and the paints, path and shared static color and position arrays from ShadowParams.
 * The gradient radius is half the oval's width, and the canvas is scaled vertically by height over
 * width so the circular gradient stretches to the oval. CORNER_COLORS and CORNER_POSITIONS are
 * overwritten on each draw before the shader is built from them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class CornerShadowDrawer extends MatrixPainter {
    public final CornerParams params;

    public CornerShadowDrawer(CornerParams cornerParams) {
        this.params = cornerParams;
    }

    @Override // unnamed.MatrixPainter
    public final void draw(Matrix matrix, ShadowParams shadowParams, int i, Canvas canvas) {
        int i2;
        CornerParams cornerParams = this.params;
        float f = cornerParams.startAngle;
        float f2 = cornerParams.sweepAngle;
        RectF rectF = new RectF(cornerParams.left, cornerParams.top, cornerParams.right, cornerParams.bottom);
        Paint paint = shadowParams.shadowPaint;
        // A negative sweep reverses the color order and skips both the inner path and its clip.
        if (f2 < 0.0f) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        Path path = shadowParams.arcPath;
        int[] iArr = ShadowParams.CORNER_COLORS;
        if (i2 != 0) {
            iArr[0] = 0;
            iArr[1] = shadowParams.endColor;
            iArr[2] = shadowParams.middleColor;
            iArr[3] = shadowParams.startColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, f, f2);
            path.close();
            // For a forward sweep the oval grows by i on each side; e.g. a 20-wide oval with i=4
            // becomes 28 wide, radius 14.
            float f3 = -i;
            rectF.inset(f3, f3);
            iArr[0] = 0;
            iArr[1] = shadowParams.startColor;
            iArr[2] = shadowParams.middleColor;
            iArr[3] = shadowParams.endColor;
        }
        float width = rectF.width() / 2.0f;
        // A zero-width or inverted oval draws nothing and avoids dividing by zero below.
        if (width <= 0.0f) {
            return;
        }
        // Places the middle stops within the outer i of the radius; with radius 14 and i=4, stops
        // 1 and 2 land at about 0.714 and 0.857.
        float f4 = 1.0f - (i / width);
        float[] fArr = ShadowParams.CORNER_POSITIONS;
        fArr[1] = f4;
        fArr[2] = ((1.0f - f4) / 2.0f) + f4;
        paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), width, iArr, fArr, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(1.0f, rectF.height() / rectF.width());
        // The inner arc is clipped out so the shadow is painted only outside the corner itself.
        if (i2 == 0) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, shadowParams.transparentPaint);
        }
        canvas.drawArc(rectF, f, f2, true, paint);
        canvas.restore();
    }
}
