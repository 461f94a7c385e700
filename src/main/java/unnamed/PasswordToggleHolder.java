package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelia.android.tildes.R;

/**
 * A password field and the button that shows or hides its text (ClickDispatcher 10).
 */
public final class PasswordToggleHolder {
    public final EditText input;
    public final TextView toggle;

    public PasswordToggleHolder(EditText input, TextView toggle) {
        this.input = input;
        this.toggle = toggle;
    }

    /** Names what the button does next: show a hidden password, or hide a shown one. */
    public void updateToggle() {
        // Any other transformation method, including none, counts as a shown password.
        boolean masked = input.getTransformationMethod() instanceof PasswordTransformationMethod;
        toggle.setText(masked ? R.string.show_password : R.string.hide_password);
    }
}
