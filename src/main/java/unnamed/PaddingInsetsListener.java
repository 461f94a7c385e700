package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Kind 16: pads a scrolling view by the system bars at its sides and bottom, so no content hides behind them. */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public PaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The top padding is kept as it is. Left, right and bottom are replaced by the bar sizes,
        // not added to.
        view.setPadding(bars.left, view.getPaddingTop(), bars.right, bars.bottom);
        // The insets are returned unconsumed.
        return insets;
    }
}
