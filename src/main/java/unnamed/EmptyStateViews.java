/*
 * Holds the base list screen's views: list, refresh layout, empty-state texts, fab, scroll-to-top
 * button and progress, set once through the constructor and read as final fields afterwards.
 */
package unnamed;

import android.view.View;

/**
 * The views of base_list_fragment that BaseListFragment looks up once in onCreateView.
 */
public final class EmptyStateViews {
	public final View root;
	public final View emptyTextSubtitle;
	public final View emptyTextTitle;
	public final View emptyViewContainer;
	public final View fab;
	public final View focusDummy;
	public final View listContainer;
	public final View recyclerView;
	/**
	 * Unlike the others, the progress indicator is typed as Object, so callers cast it before
	 * using it as a view.
	 */
	public final Object recyclerViewProgress;
	public final View scrollToTopButton;
	public final View scrollToTopButtonContainer;
	public final View swipeRefreshLayout;

	/**
	 * Arguments are stored in the order given; with twelve parameters, most of them View, swapping
	 * two still compiles.
	 */
	public EmptyStateViews(View root, View emptyTextSubtitle, View emptyTextTitle, View emptyViewContainer,
			View fab, View focusDummy, View listContainer, View recyclerView, Object recyclerViewProgress,
			View scrollToTopButton, View scrollToTopButtonContainer, View swipeRefreshLayout) {
		this.root = root;
		this.emptyTextSubtitle = emptyTextSubtitle;
		this.emptyTextTitle = emptyTextTitle;
		this.emptyViewContainer = emptyViewContainer;
		this.fab = fab;
		this.focusDummy = focusDummy;
		this.listContainer = listContainer;
		this.recyclerView = recyclerView;
		this.recyclerViewProgress = recyclerViewProgress;
		this.scrollToTopButton = scrollToTopButton;
		this.scrollToTopButtonContainer = scrollToTopButtonContainer;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}
}
