package unnamed;

import android.view.View;

/**
 * A layout's view binding: kind 12 is fragment_youtube_iframe_browser (first the root frame,
 * second the player view).
 */
public final class ViewBindingHolder {
    public final int kind;
    public final View first;
    public final View second;

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public ActionButtonViews views;

    public ViewBindingHolder(int kind, View first, View second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
