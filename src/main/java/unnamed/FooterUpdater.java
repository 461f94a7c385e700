package unnamed;

import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;

/**
 * Posted on the main thread: rebinds the footer row that was last handed over.
 */
public final class FooterUpdater implements Runnable {
	public final BaseRecyclerAdapter adapter;
	/**
	 * The caller sets this before posting. Only the footer set last is rebound.
	 */
	public InfiniteScrollFooterModel eventLog;

	public FooterUpdater(BaseRecyclerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		InfiniteScrollFooterModel footer = eventLog;
		if (footer == null) return;
		// The footer is found by id because its position may have moved. If it has left the list,
		// nothing is rebound.
		int index = adapter.indexOfId(footer.getId());
		if (index != -1) adapter.notifyItemChanged(index);
	}
}
