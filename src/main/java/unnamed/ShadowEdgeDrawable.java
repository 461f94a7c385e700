/*
 * Draws a shadow along a straight edge that runs from a start point to a LineToOperation's end
 * point. A rectangle as long as the edge and shadowOffset thick is placed with the given matrix,
 * moved to the start and rotated by the edge's angle. It is then filled with a vertical gradient
 * of the shadow colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class ShadowEdgeDrawable extends EdgeDrawableBase {
    public final LineToOperation gradient;
    public final float startX;
    public final float startY;

    public ShadowEdgeDrawable(LineToOperation line, float f, float f2) {
        this.gradient = line;
        this.startX = f;
        this.startY = f2;
    }

    @Override
    public final void draw(Matrix matrix, ShadowParams shadowParams, int shadowOffset, Canvas canvas) {
        float endY = this.gradient.y - this.startY;
        float endX = this.gradient.x - this.startX;
        RectF rectF = new RectF(0.0f, 0.0f, (float) Math.hypot(endX, endY), 0.0f);
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        matrix2.preTranslate(this.startX, this.startY);
        matrix2.preRotate(getAngleDegrees());
        shadowParams.getClass();
        // The rect grows by shadowOffset downward and then shifts up by the same amount, so it
        // spans from -shadowOffset to 0 in y.
        rectF.bottom += shadowOffset;
        rectF.offset(0.0f, -shadowOffset);
        int startSaturation = shadowParams.startSaturation;
        int[] iArr = ShadowParams.colors;
        // ShadowParams.colors is one shared static array, filled in place before each gradient is
        // built.
        iArr[0] = startSaturation;
        iArr[1] = shadowParams.currentSaturation;
        iArr[2] = shadowParams.nextSaturation;
        Paint paint = shadowParams.paint;
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, iArr, ShadowParams.positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float getAngleDegrees() {
        // Uses atan of dy over dx, so the angle lies between -90 and 90 degrees; from (0,0) to
        // (10,10) it is 45.
        return (float) Math.toDegrees(Math.atan((this.gradient.y - this.startY) / (this.gradient.x - this.startX)));
    }
}
