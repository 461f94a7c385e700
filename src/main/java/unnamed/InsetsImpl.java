/*
 * Base for building window insets from a snapshot. Its ten-slot arrays are indexed by
 * TextMeasurer.typeIndex of a type bit from 1 to 512. The constructor fills the rect slots from
 * the snapshot, setInsets records per-type overrides, and combineInsets passes those overrides to
 * the abstract setter and to overridable setters that do nothing by default.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class InsetsImpl {
	public final InsetsSnapshot insets;
	public final Rect[][] boundingRects = new Rect[10][];
	public final Rect[][] overlayRects = new Rect[10][];

	/**
	 * Stays null until setInsets first runs; while it is null, combineInsets does nothing.
	 */
	public EdgeInsets[] consumedInsets;

	public abstract void setVisibleInsets(EdgeInsets edgeInsets);

	public abstract void setSystemWindowInsets(EdgeInsets edgeInsets);

	public abstract InsetsSnapshot buildInsets();

	public InsetsImpl() {
		this(new InsetsSnapshot());
	}

	public InsetsImpl(InsetsSnapshot snapshot) {
		this.insets = snapshot;
		populateRects(snapshot);
	}

	public void populateRects(final InsetsSnapshot snapshot) {
		// Doubling from 1 to 512 visits ten single-bit types, one for each array slot.
		for (int i = 1, i2; i <= 512; i <<= 1) {
			final List<Rect> boundingRectsList = snapshot.impl.getBoundingRects(i);
			i2 = TextMeasurer.typeIndex(i);
			final Rect[] boundingRectsArray = (Rect[]) boundingRectsList.toArray(new Rect[boundingRectsList.size()]);
			boundingRects[i2] = boundingRectsArray;
			// For type 8 only the first list is copied, so overlayRects keeps null in that slot.
			if (i == 8) {
				// type 8 has no second rect list
			} else {
				final List<Rect> overlayRectsList = snapshot.impl.getBoundingRectsIgnoringVisibility(i);
				final Rect[] overlayRectsArray = (Rect[]) overlayRectsList.toArray(new Rect[overlayRectsList.size()]);
				overlayRects[i2] = overlayRectsArray;
			}
		}
	}

	/**
	 * The same EdgeInsets goes into every slot whose bit is set; a mask of 3 fills the slots for
	 * types 1 and 2.
	 */
	public void setInsets(final int typeMask, final EdgeInsets edgeInsets) {
		int i2;
		if (consumedInsets == null) {
			consumedInsets = new EdgeInsets[10];
		}
		for (int i = 1; i <= 512; i <<= 1) {
			if ((typeMask & i) != 0) {
				i2 = TextMeasurer.typeIndex(i);
				consumedInsets[i2] = edgeInsets;
			}
		}
	}

	/**
	 * Empty by default; subclasses may override this to receive the insets.
	 */
	public void setTappableElementInsets(EdgeInsets edgeInsets) {
	}

	public void setSystemGestureInsets(EdgeInsets edgeInsets) {
	}

	public void setStableInsets(EdgeInsets edgeInsets) {
	}

	public final void combineInsets() {
		if (consumedInsets != null) {
			EdgeInsets insetsN = consumedInsets[0];
			EdgeInsets insetsN2 = consumedInsets[1];
			InsetsSnapshot source = insets;
			// A type with no override falls back to the snapshot's own insets, so the system
			// window value always combines types 1 and 2.
			if (insetsN2 == null) {
				insetsN2 = source.impl.getInsets(2);
			}
			EdgeInsets statusBarInsets = (insetsN == null ? source.impl.getInsets(1) : insetsN);
			setSystemWindowInsets(EdgeInsets.combine(statusBarInsets, insetsN2));
			// Types 16, 32 and 64 are passed on only when an override was set for them.
			insetsN = consumedInsets[TextMeasurer.typeIndex(16)];
			if (insetsN != null) {
				setTappableElementInsets(insetsN);
			}
			insetsN = consumedInsets[TextMeasurer.typeIndex(32)];
			if (insetsN != null) {
				setSystemGestureInsets(insetsN);
			}
			insetsN = consumedInsets[TextMeasurer.typeIndex(64)];
			if (insetsN != null) {
				setStableInsets(insetsN);
			}
		}
	}
}
