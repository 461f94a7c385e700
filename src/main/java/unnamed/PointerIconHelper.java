/*
 * Singleton that sets a view's system pointer icon: an x8 source gives the type from its b field,
 * any other source type 1000 (PointerIcon.TYPE_DEFAULT). The view is left alone when
 * ConfigLoader.areEqual matches the icon it already has.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    public final void applyPointerIcon(View view, dk2 source) {
        Context context = view.getContext();
        PointerIcon systemIcon = source instanceof x8 ? PointerIcon.getSystemIcon(context, ((x8) source).b) : PointerIcon.getSystemIcon(context, 1000);
        if (!ConfigLoader.areEqual(view.getPointerIcon(), systemIcon)) {
            view.setPointerIcon(systemIcon);
        }
    }
}
