// Stands in for the bundled Compose edge effect used before Android 12 (renamed EdgeEffectBase): the platform's glow EdgeEffect.
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public class EdgeEffectBase extends EdgeEffect {
    public EdgeEffectBase(Context context) {
        super(context);
    }
}
