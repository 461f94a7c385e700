package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * End actions of the list's slide when its content is replaced from far down: kind 0 puts the new
 * items in at the top and slides the list back in from above; kind 1 ends that slide.
 */
public final class ScrollToFirstItemAction implements Runnable {
	public final BaseListFragment fragment;
	public final int kind;
	public ArrayList items;

	public ScrollToFirstItemAction(BaseListFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public void run() {
		RecyclerView recyclerView = fragment.getRecyclerViewOrNull();
		if (recyclerView == null) return;
		// Kind 1 only resets the list's offset at the end of the slide.
		if (kind == 1) {
			recyclerView.setTranslationY(0f);
			return;
		}
		BaseRecyclerAdapter adapter = fragment.getAdapter2();
		// With no adapter, the items are dropped.
		if (adapter != null) adapter.submitItems(items, null);
		// Cleared so the list is not held after use; items must be set again before each run.
		items = null;
		// Scrolls first, then moves the list up by its full height and slides it to 0;
		// fragment.scrollAction runs at the end.
		recyclerView.scrollToPosition(0);
		recyclerView.setTranslationY(-recyclerView.getHeight());
		recyclerView.animate().translationY(0f).setDuration(fragment.translationDuration)
				.setInterpolator(BaseListFragment.decelerateInterpolator).withEndAction(fragment.scrollAction);
	}
}
