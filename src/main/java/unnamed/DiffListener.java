/*
 * Forwards every list the AsyncListDiffer commits to the adapter's onItemsChanged, so the adapter
 * reacts after the new list is in place rather than when one is submitted.
 */
package unnamed;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.List;

/**
 * Tells the adapter when the differ's list changed.
 */
public final class DiffListener implements AsyncListDiffer.ListListener {
	public final BaseRecyclerAdapter adapter;

	public DiffListener(BaseRecyclerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCurrentListChanged(List previousList, List currentList) {
		adapter.onItemsChanged(currentList);
	}
}
