/*
 * Orders two objects in one of three ways chosen by mode: by a series of keys, by button state
 * within a toggle group, or by a two-argument function whose result is unboxed to an int.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class MultiComparator implements Comparator {
	public final int mode;
	public final Object source;

	public MultiComparator(int mode, Object source) {
		this.mode = mode;
		this.source = source;
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		int hashIdComparison;
		int mode = this.mode;
		Object source = this.source;
		switch (mode) {
			case 0:
				HashIndex[] hashIndexArr = (HashIndex[]) source;
				int length = hashIndexArr.length;
				int index = 0;
				while (true) {
					// Keys are tried in array order and the first nonzero result wins. If every
					// key ties or the array is empty, the result is 0.
					if (index < length) {
						HashIndex hashIndex = hashIndexArr[index];
						hashIdComparison = CompareUtils.compareValues((Comparable) hashIndex.get(obj), (Comparable) hashIndex.get(obj2));
						if (hashIdComparison != 0) {
							break;
						}
						index++;
					} else {
						hashIdComparison = 0;
						break;
					}
				}
				return hashIdComparison;
			case 1:
				ViewGroup group = (MaterialButtonToggleGroup) source;
				MaterialButton materialButton = (MaterialButton) obj;
				MaterialButton materialButton2 = (MaterialButton) obj2;
				// Buttons sort by field A, then by pressed state, with false before true each
				// time. Last comes their child index, so full ties keep layout order.
				int compareTo = Boolean.valueOf(materialButton.A).compareTo(Boolean.valueOf(materialButton2.A));
				if (compareTo != 0) {
					return compareTo;
				}
				int compareTo2 = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
				if (compareTo2 != 0) {
					return compareTo2;
				}
				return Integer.compare(group.indexOfChild(materialButton), group.indexOfChild(materialButton2));
			default:
				return ((Number) ((CacheValue) source).invoke(obj, obj2)).intValue();
		}
	}
}
