package unnamed;

import android.util.LongSparseArray;

/** Stands in for the missing library helper that restores saved per-id states; nothing is restored. */
public final class CompatUtils {
    private CompatUtils() {
    }

    public static void applySparseStates(SparseStateHolder holder, LongSparseArray states) {
    }
}
