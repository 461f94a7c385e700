package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Set on the message body while the preview shows: every edit is refused, so the previewed text stays what was sent for preview. */
public final class InputLengthFilter implements InputFilter {
    public final int kind;

    public InputLengthFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning the replaced part of dest puts the old text back, so every edit has no effect.
        return dest.subSequence(dstart, dend);
    }
}
