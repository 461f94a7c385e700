package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/** Stands in for a later material library's MaterialButton internals (saved layout params, width) that material 1.6.0 lacks. */
public class WidthAnimatedButton extends MaterialButton {
    public static int[] T;
    public LinearLayout.LayoutParams I;
    public float F;

    public WidthAnimatedButton(Context context) {
        super(context);
    }
}
