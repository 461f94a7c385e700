/*
 * Connects a TextView to the TextMeasurer held as delegate by a TextViewHelperState made for the
 * same view. loadAttributes reads the emoji setting from the view's styled attributes and applies
 * it. The other methods forward emoji changes and filter arrays to the same measurer.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextViewHelper {

    public final TextView view;
    public final TextViewHelperState helper;

    public TextViewHelper(@NonNull TextView view) {
        this.view = view;
        helper = new TextViewHelperState(view);
    }

    public void loadAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = view.getContext().obtainStyledAttributes(
            attrs,
            StyleableAttributes.SWITCH_ATTRS,
            defStyleAttr,
            0
        );

        boolean emojiEnabled;

        // Attribute index 14 defaults to true when absent; recycling in finally releases the array
        // even if reading throws.
        try {
            if (attributes.hasValue(14)) {
                emojiEnabled = attributes.getBoolean(14, true);
            } else {
                emojiEnabled = true;
            }
        } finally {
            attributes.recycle();
        }

        updateEmojiEnabled(emojiEnabled);
    }

    public void setEmojiEnabled(boolean enabled) {
        ((TextMeasurer) helper.delegate).setEmojiEnabled(enabled);
    }

    public void updateEmojiEnabled(boolean enabled) {
        ((TextMeasurer) helper.delegate).updateEmojiEnabled(enabled);
    }

    public InputFilter[] getFilters(@Nullable InputFilter[] filters) {
        return ((TextMeasurer) helper.delegate).getFilters(filters);
    }
}
