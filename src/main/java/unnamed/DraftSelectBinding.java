package unnamed;

import android.view.View;

/**
 * The views of draft_select_dialog: its root and the list of drafts.
 */
public final class DraftSelectBinding {
    public final View root;
    public final View listView;

    /**
     * Both views are supplied by the caller; nothing is looked up here.
     */
    public DraftSelectBinding(View root, View listView) {
        this.root = root;
        this.listView = listView;
    }
}
