/*
 * Plain holder for the drafts list screen's root, list, containers and empty text, all set once in
 * the constructor, plus an int kind passed along with them.
 */
package unnamed;

import android.view.View;

/**
 * The views of drafts_list_fragment, found once in BaseRecyclerFragment.onCreateView.
 */
public final class DraftsBinder {
    public final View root;
    public final View emptyText;
    public final View emptyViewContainer;
    public final View list;
    public final View listContainer;
    public final int kind;

    public DraftsBinder(View root, View emptyText, View emptyViewContainer, View list, View listContainer, int kind) {
        this.root = root;
        this.emptyText = emptyText;
        this.emptyViewContainer = emptyViewContainer;
        this.list = list;
        this.listContainer = listContainer;
        this.kind = kind;
    }
}
