/*
 * Keeps the chip group's selection manager in step with its children. Each Chip that is added gets
 * an id, is registered under that id and is wired to report check changes. Each Chip that is
 * removed is unwired and forgotten. Every event, chip or not, is then passed to delegate when one
 * is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	public final ChipGroup chipGroup;
	public ViewGroup.OnHierarchyChangeListener delegate;

	public ChipGroupHierarchyListener(ChipGroup chipGroup) {
		this.chipGroup = chipGroup;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (parent == chipGroup && child instanceof Chip) {
			// The id must exist before registering, because the manager's map is keyed by it.
			if (child.getId() == View.NO_ID) {
				child.setId(View.generateViewId());
			}

			ChipSelectionManager manager = chipGroup.n;
			Chip dialogChip = (Chip) child;
			((HashMap) manager.extra).put(dialogChip.getId(), dialogChip);
			// A chip that is added already checked is selected at once.
			if (dialogChip.isChecked()) {
				manager.selectChip(dialogChip);
			}
			dialogChip.setInternalOnCheckedChangeListener(new CheckedChangeDispatcher(18, manager));
		}

		if (delegate != null) {
			delegate.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (parent == chipGroup && child instanceof Chip) {
			ChipSelectionManager manager = chipGroup.n;
			Chip dialogChip = (Chip) child;
			// The listener is detached so that the removed chip no longer reaches the manager.
			dialogChip.setInternalOnCheckedChangeListener(null);
			((HashMap) manager.extra).remove(Integer.valueOf(dialogChip.getId()));
			((HashSet) manager.ids).remove(dialogChip.getId());
		}

		if (delegate != null) {
			delegate.onChildViewRemoved(parent, child);
		}
	}
}
