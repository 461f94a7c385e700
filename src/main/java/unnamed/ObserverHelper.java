/*
 * Adapter data observer that switches between a content view and an empty-state view whenever it
 * hears of a change, insertion or removal. It holds both adapters and both views through weak
 * references, so it keeps none of them alive. Once either view is collected it stops updating, and
 * once both adapters are collected it does nothing.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ObserverHelper extends ViewListener {
    /**
     * Despite its name, viewListenerRef holds the BaseRecyclerAdapter, while adapterRef below
     * holds the RecyclerAdapter.
     */
    public final WeakReference viewListenerRef, contentViewRef, emptyViewRef;
    public final WeakReference adapterRef;

    public ObserverHelper(BaseRecyclerAdapter adapter, RecyclerAdapter adapter1, View contentView, View emptyView) {
        viewListenerRef = new WeakReference(adapter);
        adapterRef = new WeakReference(adapter1);
        this.contentViewRef = new WeakReference(contentView);
        this.emptyViewRef = new WeakReference(emptyView);
    }

    @Override
    public final void onChanged() {
        refreshViews();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        refreshViews();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        refreshViews();
    }

    public final void refreshViews() {
        View emptyView = (View)this.emptyViewRef.get();
        View contentView = (View)this.contentViewRef.get();
        if (emptyView != null && contentView != null) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter)this.viewListenerRef.get();
            RecyclerAdapter adapter1 = (RecyclerAdapter)this.adapterRef.get();
            if (adapter == null && adapter1 == null) {
                return;
            }

            // Content shows only when every adapter that is still alive has items; one live empty
            // adapter is enough to show the empty view. Example: item counts 3 and 0 show the
            // empty view, while 3 with the other adapter collected shows content.
            if ((adapter == null || adapter.getItemCount() != 0) && (adapter1 == null || adapter1.getItemCount() != 0)) {
                emptyView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }
        }
    }
}
