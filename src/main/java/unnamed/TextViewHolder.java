/*
 * Holds one TextView, fixed when the holder is built.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder {
	public final TextView textView;

	public TextViewHolder(TextView textView) {
		this.textView = textView;
	}
}
