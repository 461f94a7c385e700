/*
 * Groups the link dialog's views as given: the URL and its anchor text, the copy, go and share
 * actions, and the previous and next buttons with a link index inside a navigation layout.
 */
package unnamed;

import android.view.View;

/**
 * The views of R.layout.url_dialog.
 */
public final class LinkDialogBinding {
    public final View root;
    public final View anchorText;
    public final View copy;
    public final View go;
    public final View linkIndex;
    public final View linkNavLayout;
    public final View next;
    public final View prev;
    public final View share;
    public final View url;

    public LinkDialogBinding(View root, View anchorText, View copy, View go, View linkIndex,
            View linkNavLayout, View next, View prev, View share, View url, int kind) {
        this.root = root;
        this.anchorText = anchorText;
        this.copy = copy;
        this.go = go;
        this.linkIndex = linkIndex;
        this.linkNavLayout = linkNavLayout;
        this.next = next;
        this.prev = prev;
        this.share = share;
        this.url = url;
    }
}
