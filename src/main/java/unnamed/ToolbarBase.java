package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * A horizontal bar along the bottom of the screen (find bar, markdown bar), kept above the
 * navigation bar and the keyboard.
 */
public abstract class ToolbarBase extends LinearLayout {
    public ToolbarBase(Context context) {
        super(context);
    }

    public ToolbarBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the bar is at rest (not sliding). */
    public boolean isIdle() {
        // Always idle here; subclasses that slide report otherwise.
        return true;
    }

    /** Pads the bar's bottom by the navigation bar or, when it is open, the keyboard. */
    public final void applyBottomInsets(WindowInsetsCompat insets) {
        // The combined types give the larger bottom inset of the two: a 48 px navigation bar with
        // an 800 px keyboard gives 800.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        // Only the bottom padding changes; the other sides keep their values.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bars.bottom);
    }
}
