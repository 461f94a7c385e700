/*
 * Linear layout manager whose smooth scrolls use TildesSmoothScroller with a speed value based on
 * how far the list has already scrolled, and which refuses child requests to scroll a rectangle on
 * screen.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.TildesSmoothScroller;

public class TildesLinearLayoutManager extends LinearLayoutManager {
    public TildesLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        LinearSmoothScroller tildesSmoothScroller;
        int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int i2 = recyclerView.getResources().getDisplayMetrics().densityDpi;
        // Integer division: whole inches scrolled so far
        float f = computeVerticalScrollOffset / i2;
        // This works out to 12 per whole inch. For example, an offset of 4800 px at 480 dpi gives
        // f = 10 and f3 = 120, which is within 250, so 12 / 480 is passed on. At 48000 px, f = 100
        // and f3 = 1200, so 250 / 100 / 480 is passed. An offset under one inch gives f = 0 and
        // takes the first branch, so this never divides by zero.
        float f3 = (24.0f * f) / 2.0f;
        tildesSmoothScroller = new TildesSmoothScroller(recyclerView.getContext(), (f3 <= 250.0f ? 12.0f : 250.0f / f) / i2);
        tildesSmoothScroller.setTargetPosition(i);
        startSmoothScroll(tildesSmoothScroller);
    }

    public final boolean f0(RecyclerView recyclerView) {
        return true;
    }

    /**
     * Returning false without calling super means no scroll is made when a child asks for a
     * rectangle to be shown.
     */
    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView recyclerView, View view, Rect rect, boolean z) {
        return false;
    }

    /**
     * The overload with the extra flag behaves the same way.
     */
    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView recyclerView, View view, Rect rect, boolean z, boolean z2) {
        return false;
    }

    public TildesLinearLayoutManager(int i) {
        // LinearLayoutManager does not use the context: i is the orientation
        super(null, i, false);
    }
}
