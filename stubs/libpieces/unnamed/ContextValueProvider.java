// Stands in for a bundled library's provider of a value read from a Context, which FixedValueProvider implements: only the members called.
package unnamed;

import android.content.Context;

public interface ContextValueProvider {
    int getValue(Context context);

    int getSecondaryValue(Context context, boolean vertical);
}
