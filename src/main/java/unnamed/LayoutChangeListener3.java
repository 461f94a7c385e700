/*
 * One-shot layout listener whose kind chooses the action: each case first unregisters itself so it
 * runs on a single layout pass. Kind 0 records state 2 for the view in ViewStateTracker and
 * applies it; any other kind treats the view as a RecyclerView and rebinds its attached children
 * with the shared payload list.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LayoutChangeListener3 implements View.OnLayoutChangeListener {
    public final int kind;

    public LayoutChangeListener3(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                view.removeOnLayoutChangeListener(this);
                ViewStateTracker.states.put(view, 2);
                ViewStateTracker.apply(view, false);
                break;
            default:
                view.removeOnLayoutChangeListener(this);

                final RecyclerView rv = (RecyclerView) view;
                final List partialInvalidationPredicate = RecyclerViewPrefetcher.payloads;
                final RecyclerAdapter adapter = rv.getAdapter();
                if (adapter != null) {
                    // Rebind every attached child at its current adapter position
                    for (int index = 0; index < rv.getChildCount(); ++index) {
                        // Holders not owned by a RecyclerView get -1, and any holder whose
                        // position is -1 is skipped rather than bound.
                        final RecyclerViewHolder holder = rv.O(rv.getChildAt(index));
                        if (holder != null) {
                            final int posCached = holder.ownerRecyclerView == null ? -1
                                    : holder.ownerRecyclerView.L(holder);
                            if (posCached != -1) {
                                // Binding with the payload list lets the adapter update children
                                // partially instead of binding them from scratch.
                                adapter.onBindViewHolder(holder, posCached, partialInvalidationPredicate);
                            }
                        }
                    }
                }
                break;
        }
    }
}
