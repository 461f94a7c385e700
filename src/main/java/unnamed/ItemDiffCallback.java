package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Set;

/**
 * Rows are the same when their ids match; a row whose id was marked seen is bound again.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
	public final Set seenIds;

	public ItemDiffCallback(Set seenIds) {
		this.seenIds = seenIds;
	}

	@Override
	public boolean areItemsTheSame(Object oldItem, Object newItem) {
		// Ids are compared with equals, so the old item's id must not be null.
		return ((Identifiable) oldItem).getId().equals(((Identifiable) newItem).getId());
	}

	@Override
	public boolean areContentsTheSame(Object oldItem, Object newItem) {
		// Content counts as unchanged only for the same instance whose id isn't marked seen; a
		// seen id forces a rebind.
		return oldItem == newItem && !seenIds.contains(((Identifiable) newItem).getId());
	}
}
