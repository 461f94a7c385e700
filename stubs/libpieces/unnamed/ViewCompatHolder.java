package unnamed;

import java.util.WeakHashMap;

/** Stands in for the core library's ViewCompat internals: the static map of views that callers touch. */
public final class ViewCompatHolder {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatHolder() {
    }
}
