package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Holds a swipe-to-refresh layout whose spinner ClickDispatcher 7 stops. */
public final class SwipeHolder {
    public final SwipeRefreshLayout swipeLayout;

    public SwipeHolder(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }
}
