package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the system bars' insets on the sides that kind names: 1 left, 2 top, 4 right,
 * 8 bottom (15 all).
 */
public final class AppBarInsetsHandler implements OnApplyWindowInsetsListener {

    public final int kind;

    public AppBarInsetsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Sides not named in kind keep their current padding: kind 10 (2 | 8) pads only the top
        // and bottom.
        v.setPadding((kind & 1) != 0 ? bars.left : v.getPaddingLeft(),
                (kind & 2) != 0 ? bars.top : v.getPaddingTop(),
                (kind & 4) != 0 ? bars.right : v.getPaddingRight(),
                (kind & 8) != 0 ? bars.bottom : v.getPaddingBottom());
        // The insets are returned unconsumed, so children still receive them.
        return insets;
    }
}
