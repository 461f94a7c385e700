package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-shot layout listener after a configuration change: kind 1 rebinds a list's rows for the new
 * size; other kinds only wait for the layout.
 */
public final class MarginListener implements View.OnLayoutChangeListener {
	public final int kind;

	public MarginListener(int kind) {
		this.kind = kind;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Removed first so it runs once, even though the rebind below causes another layout.
		view.removeOnLayoutChangeListener(this);
		if (kind == 1 && view instanceof RecyclerView) {
			RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
			// Every row is marked changed so each binds again at the new size; with no adapter
			// there is nothing to do.
			if (adapter != null) adapter.notifyItemRangeChanged(0, adapter.getItemCount());
		}
	}
}
