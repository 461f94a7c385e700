package unnamed;

import android.view.View;

/**
 * Holds the root view of an included layout (the list's progress row).
 */
public final class TextViewHelperState {
	public final int kind;
	/**
	 * Stored as passed; this class neither inflates nor changes the view.
	 */
	public final View root;

	public TextViewHelperState(int kind, View root) {
		this.kind = kind;
		this.root = root;
	}
}
