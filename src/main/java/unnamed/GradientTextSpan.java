/*
 * Text span that gives its characters a fixed alpha and a shader held in a derived value; both are
 * applied each time the paint is updated.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    public final BrushSource brush;
    public final float alpha;
    public final MutableValue color;
    public final DerivedValue shader;

    public GradientTextSpan(BrushSource brush, float a) {
        this.brush = brush;
        this.alpha = a;
        // The initial color is a packed constant that is used as given.
        this.color = ActionBarHelper.stateOf(new PackedValue(9205357640488583168L));
        this.shader = ActionBarHelper.derivedOf(new LambdaDispatch(15, this));
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Alpha is applied first, then the shader current in the derived value at this update.
        PaintUtils.setAlpha(textPaint, alpha);
        textPaint.setShader((Shader) shader.getValue());
    }
}
