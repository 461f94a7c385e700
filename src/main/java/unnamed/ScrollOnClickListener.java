/*
 * Click listener that refreshes the list fragment when type is 0 and, for any other type,
 * smooth-scrolls its RecyclerView back to position 0.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOnClickListener implements View.OnClickListener {
    /**
     * Only 0 selects refresh; every other value scrolls.
     */
    public final int type;
    public final BaseListFragment fragment;
    public ScrollOnClickListener(BaseListFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view2) {
        int type2 = this.type;
        BaseListFragment baseListFragment = this.fragment;
        switch (type2) {
            case 0:
                AccelerateInterpolator interpolator = BaseListFragment.accelerateInterpolator;
                baseListFragment.refreshContent();
                return;
            default:
                // Back to the first item of the list.
                ((RecyclerView) baseListFragment.views.recyclerView).smoothScrollToPosition(0);
                return;
        }
    }
}
