/*
 * Turns a tap on the footer into a page load by marking the footer as loading and handing it to
 * the adapter.
 */
package unnamed;

import android.view.View;

import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;

/**
 * A tap on a list's footer loads the next page.
 */
public final class FooterClickListener implements View.OnClickListener {
	public final int kind;
	public final BaseRecyclerAdapter adapter;
	public final InfiniteScrollFooterModel footer;

	public FooterClickListener(int kind, BaseRecyclerAdapter adapter, InfiniteScrollFooterModel footer) {
		this.kind = kind;
		this.adapter = adapter;
		this.footer = footer;
	}

	@Override
	public void onClick(View view) {
		// Mode 1 is one of the modes FooterViewHolder shows a spinner for, and it is set before
		// the adapter is told.
		footer.displayMode = 1;
		adapter.onFooterLoading(footer);
	}
}
