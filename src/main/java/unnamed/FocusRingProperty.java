/*
 * Animatable float property that reads and writes a FocusRingDrawable's progress field.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingProperty extends FloatProperty {
    @Override // android.util.FloatProperty
    public final void setValue(Object obj, float f) {
        FocusRingDrawable focusRingDrawable = (FocusRingDrawable) obj;
        focusRingDrawable.progress = f;
        // Invalidates the drawable so the next frame draws with the new progress.
        focusRingDrawable.invalidateSelf();
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        return Float.valueOf(((FocusRingDrawable) obj).progress);
    }

    public FocusRingProperty(String str) {
        super(str);
    }
}
