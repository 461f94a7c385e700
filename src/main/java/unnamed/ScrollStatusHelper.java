package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Moves a screen's bars with its list: scrolling down slides the app bar (with the view inside it)
 * up out of view and, when enabled, the bottom navigation down; scrolling up brings them back. A
 * call with no movement applies the current offset again. At the top of the list, or while the
 * drawer shows, the bars stay in place.
 */
public class ScrollStatusHelper extends RecyclerView.OnScrollListener {
    public final View appBar;
    public final View barContent;
    public final View fab;
    public final View listContainer;
    public final View bottomNav;
    public WeakReference<DrawerLayout> drawerReference;
    /** Whether the bottom navigation hides with the app bar. */
    public boolean enabled;
    public ScrollTracker tracker;
    public ScrollCallback callback;
    /** How far the bars are moved out of view, 0 (shown) to the app bar's height. */
    public int offset;

    public ScrollStatusHelper(View appBar, View barContent, View fab, View listContainer, View bottomNav) {
        this.appBar = appBar;
        this.barContent = barContent;
        this.fab = fab;
        this.listContainer = listContainer;
        this.bottomNav = bottomNav;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Read on each call to follow height changes; before layout it is 0, which keeps the
        // offset at 0.
        int max = appBar.getHeight();
        if (tracker != null) {
            // Updated before the check below, so its distance includes this step.
            tracker.add(dy, recyclerView);
        }
        DrawerLayout drawer = drawerReference != null ? drawerReference.get() : null;
        // Kept shown at the top of the list, while the drawer shows, within one bar height of the
        // top, or while the find bar is open.
        boolean keepShown = !recyclerView.canScrollVertically(-1)
                || (drawer != null && drawer.isDrawerVisible(GravityCompat.START))
                || (tracker != null && tracker.distance < max)
                || (callback != null && !callback.canHide());
        // Clamped to 0..max, e.g. max 150, offset 100, dy 80 gives 150; dy -120 gives 0.
        offset = keepShown ? 0 : Math.max(0, Math.min(max, offset + dy));
        appBar.setTranslationY(-offset);
        if (fab != null) {
            // The floating button moves down by the same amount.
            fab.setTranslationY(offset);
        }
        if (enabled && bottomNav != null) {
            // Moves at most its own height, e.g. offset 150 with a 56-high bar moves it 56.
            bottomNav.setTranslationY(Math.min(offset, bottomNav.getHeight()));
        }
    }

    /** Applies the current offset again, without a scroll. */
    public final void updateOffset(RecyclerView recyclerView, int dx, int dy) {
        // Pass dy 0 to only reapply; a non-zero dy moves the bars and adds to the tracker.
        onScrolled(recyclerView, dx, dy);
    }

    public final void saveState(Bundle bundle) {
        bundle.putInt("offset", offset);
    }

    public final void restoreState(Bundle bundle) {
        // A bundle without the key gives 0, i.e. bars shown.
        offset = bundle.getInt("offset");
    }
}
