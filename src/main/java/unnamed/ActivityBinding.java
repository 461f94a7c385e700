package unnamed;

import android.view.View;

/** The views of a screen with an app bar and a bottom navigation; kind names the layout. */
public final class ActivityBinding {
    public final View root;
    /**
     * appBar and bottomNav are typed as Object, so callers cast them to the views their layout
     * holds.
     */
    public final Object appBar;
    public final Object bottomNav;
    public final int kind;

    public ActivityBinding(View root, Object appBar, Object bottomNav, int kind) {
        this.root = root;
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.kind = kind;
    }
}
