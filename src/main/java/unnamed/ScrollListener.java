/*
 * On each scroll, shows the scroll-to-top button container only while a linear list's first
 * visible row is past position 5; applyInsets stores a bottom inset from the window insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;

/**
 * A list fragment's scroll listener: the scroll-to-top button shows once the list is scrolled
 * away from its first rows.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
	public int bottomInset;

	public void applyInsets(View view, WindowInsetsCompat insets) {
		bottomInset = insets.getInsets(647).bottom;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (!(layoutManager instanceof LinearLayoutManager)) return;
		View container = null;
		// Walks up the parents and stops at the first ancestor whose subtree holds the container.
		for (Object parent = recyclerView.getParent(); container == null && parent instanceof View; parent = ((View) parent).getParent()) {
			container = ((View) parent).findViewById(R.id.scroll_to_top_button_container);
		}
		if (container != null) {
			// Position 6 shows it; 5 or less removes it from layout.
			boolean show = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 5;
			container.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
