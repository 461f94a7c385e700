/*
 * Applies window insets for a list fragment, with the mode given at construction choosing what
 * gets adjusted. Mode 1 stores the insets in scrollButtonMargins, mode 2 pads the list view
 * itself, and any other mode stores them in fabMargins. Each mode then calls the owner's matching
 * update step. Every mode returns CONSUMED, so the insets are not passed on to child views.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class WindowInsetsApplier implements OnApplyWindowInsetsListener {

    public final int mode;
    public final BaseListFragment owner;

    public WindowInsetsApplier(BaseListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.mode) {
            case 1: {
                AccelerateInterpolator interpolator = BaseListFragment.accelerateInterpolator;

                this.owner.scrollButtonMargins = windowInsets.getInsets(647);
                this.owner.updateScrollButtonMargins();
                return WindowInsetsCompat.CONSUMED;
            }
            case 2: {
                AccelerateInterpolator interpolator = BaseListFragment.accelerateInterpolator;
                View navigationHost = this.owner.getActivity() instanceof NavigationHost ? ((NavigationHost) this.owner.getActivity()).getAppBarLayout() : null;
                // The top inset is skipped when the activity shows a header view whose layout
                // height is nonzero: the list keeps the top padding that the header's height gave it.
                boolean applyTopInset = (navigationHost == null || navigationHost.getLayoutParams().height == 0);
                View navigationPlaceHolderView = this.owner.getActivity() instanceof BottomNavigationHost ? ((BottomNavigationHost) this.owner.getActivity()).getNavigationView() : null;
                boolean applyBottomInset = (navigationPlaceHolderView == null || navigationPlaceHolderView.getLayoutParams().height == 0);
                Insets insets = windowInsets.getInsets(647);
                // Without the top inset, the view's existing top padding is kept. Without the
                // bottom inset, 0 is used, but getInitialOffset is always added. For example, a
                // bottom inset of 48 with an offset of 16 gives 64, or 16 when a navigation view
                // with nonzero height is shown.
                int topPadding = applyTopInset ? insets.top : view.getPaddingTop();
                int bottomPadding = (applyBottomInset ? insets.bottom : 0) + this.owner.getInitialOffset(windowInsets);
                view.setPadding(0, topPadding, 0, bottomPadding);
                // Clipping to padding is turned off so items can scroll into the padded area. The
                // cast means mode 2 expects a RecyclerView, and clipping is left as it was when
                // neither inset is applied.
                if (applyTopInset || applyBottomInset) {
                    RecyclerView recyclerView = (RecyclerView) view;
                    recyclerView.setClipToPadding(false);
                }

                // The scroll listener receives the insets only after the padding has been set.
                this.owner.scrollListener.applyInsets(view, windowInsets);

                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                AccelerateInterpolator interpolator = BaseListFragment.accelerateInterpolator;

                this.owner.fabMargins = windowInsets.getInsets(647);
                this.owner.updateFabMargins();
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }
}
