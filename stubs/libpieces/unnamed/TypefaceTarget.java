package unnamed;

import android.graphics.Typeface;

/** Stands in for the missing library receiver of a loaded font (DispatchRunnable kind 26). */
public interface TypefaceTarget {
    void applyTypeface(Typeface typeface);
}
