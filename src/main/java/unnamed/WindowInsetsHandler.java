package unnamed;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Keeps a bottom bar above the keyboard while the keyboard slides in or out.
 */
public final class WindowInsetsHandler extends WindowInsetsAnimationCompat.Callback {
    public final ToolbarBase bar;

    public WindowInsetsHandler(ToolbarBase bar) {
        // DISPATCH_MODE_STOP: the bar's child views get no inset animation callbacks of their own.
        super(DISPATCH_MODE_STOP);
        this.bar = bar;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> animations) {
        // This runs on every frame of the slide, so the bar follows the keyboard instead of
        // jumping at the end.
        bar.applyBottomInsets(insets);
        return insets;
    }
}
