// Stands in for the bundled Glide DrawableDecoderCompat (renamed TypefaceHolder2): loading a drawable resource under a theme.
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class TypefaceHolder2 {
    private TypefaceHolder2() {
    }

    /** The drawable id of targetContext's resources, under theme (targetContext's own theme when null). */
    public static Drawable loadDrawable(Context ourContext, Context targetContext, int id, Resources.Theme theme) {
        // Glide tries AppCompatResources first; this stub does only its ResourcesCompat fallback
        // and ignores ourContext.
        return ResourcesCompat.getDrawable(targetContext.getResources(), id, theme != null ? theme : targetContext.getTheme());
    }
}
