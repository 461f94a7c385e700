// Stands in for the bundled DrawerLayout's package-private members, which DispatchTask calls under short names.
package androidx.drawerlayout.widget;

import android.view.View;

public final class DrawerLayoutInternals {
    public static View findDrawerWithGravity(DrawerLayout layout, int gravity) { return layout.findDrawerWithGravity(gravity); }
    /**
     * Fixed false, setter ignored; DrawerLayout keeps this flag.
     */
    public static boolean childrenCanceledTouch(DrawerLayout layout) { return false; }
    public static void setChildrenCanceledTouch(DrawerLayout layout, boolean value) {}
}
