/*
 * Runs one of several small view actions on the target view, picked by actionId, so one Runnable
 * class can be posted for each action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.drarelia.android.tildes.R;

public final class ViewActionRunnable implements Runnable {
	public final int actionId;
	public final View target;

	public ViewActionRunnable(final View view, final int action) {
		this.actionId = action;
		this.target = view;
	}

	@Override
	public void run() {
		final int actionId = this.actionId;
		final View target = this.target;
		switch (actionId) {
		// Ids outside 0 to 7 show the keyboard with flag 1, InputMethodManager.SHOW_IMPLICIT.
		default:
			target.getContext().getSystemService(InputMethodManager.class).showSoftInput(target, 1);
			break;
		case 7:
			target.setClickable(true);
			target.setAlpha(1.0f);
			break;
		case 6:
			final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) target;
			// showDropDown is called again only while the popup is already open; otherwise nothing
			// happens.
			if (autoCompleteTextView.isPopupShowing()) {
				autoCompleteTextView.showDropDown();
			} else {
				return;
			}
			break;
		case 5:
			((InputMethodManager) target.getContext().getSystemService("input_method")).showSoftInput(target, 0);
			break;
		case 4:
			// The keyboard is requested only for a view that is attached and focused, and only
			// when an InputMethodManager is available.
			if (target.isAttachedToWindow() && target.isFocused()) {
				final InputMethodManager inputMethodManager = (InputMethodManager) target.getContext().getSystemService("input_method");
				if (inputMethodManager != null) {
					inputMethodManager.showSoftInput(target, 0);
				} else {
					return;
				}
			} else {
				return;
			}
			break;
		case 3:
			target.setClickable(true);
			target.setFocusable(true);
			break;
		case 2:
			((ViewGroup.MarginLayoutParams) target.getLayoutParams()).topMargin = -target.getHeight();
			target.requestLayout();
			break;
		case 1:
			target.setTag(R.id.TAG_ANIMATOR_SHOW, null);
			break;
		// Case 0 also resets translationY; cases 0 and 1 both clear the TAG_ANIMATOR_SHOW tag.
		case 0:
			target.setTranslationY(0.0f);
			target.setTag(R.id.TAG_ANIMATOR_SHOW, null);
			break;
		}
	}
}
