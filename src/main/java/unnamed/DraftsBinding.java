package unnamed;

import android.view.View;

/**
 * The views of drafts_management_single: its root and the app bar's binding.
 */
public final class DraftsBinding {
    public final View root;
    /**
     * Typed as Object, so users cast it to the app bar's binding type.
     */
    public final Object appBar;

    public DraftsBinding(View root, Object appBar) {
        this.root = root;
        this.appBar = appBar;
    }
}
