package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Reads from a Bundle that may be null.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** The Parcelable under key, or fallback when the bundle is null or has none. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, T fallback) {
        T value = bundle == null ? null : (T) bundle.getParcelable(key);
        // A stored null also gives the fallback. The cast is unchecked, so a wrong type fails
        // where the caller uses the result.
        return value != null ? value : fallback;
    }
}
