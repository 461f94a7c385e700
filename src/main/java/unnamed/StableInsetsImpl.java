/*
 * Insets implementation over a platform WindowInsets that hands consume and isConsumed calls to
 * the platform object and serves stable insets from a lazily filled cache.
 */
package unnamed;

import android.view.WindowInsets;

public class StableInsetsImpl extends WindowInsetsImpl {
    /**
     * Null until getStableInsets builds it from the platform's four stable inset values or
     * setStableInsets overrides it; setting null makes the next get rebuild it.
     */
    public Insets stableInsetsCache = null;

    public StableInsetsImpl(CompatInsets viewCompat, WindowInsets platformInsets) {
        super(viewCompat, platformInsets);
    }

    @Override
    public CompatInsets consumeSystemWindowInsets() {
        return CompatInsets.fromPlatformInsets(null, platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public CompatInsets consumeStableInsets() {
        return CompatInsets.fromPlatformInsets(null, platformInsets.consumeStableInsets());
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets insets) {
        stableInsetsCache = insets;
    }

    @Override
    public final Insets getStableInsets() {
        if (stableInsetsCache == null) {
            stableInsetsCache = Insets.of(
                    platformInsets.getStableInsetLeft(), platformInsets.getStableInsetTop(),
                    platformInsets.getStableInsetRight(), platformInsets.getStableInsetBottom());
        }
        return stableInsetsCache;
    }
}
