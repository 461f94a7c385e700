package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Build-time switches and keyboard helpers. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Test builds send new messages and topics to test recipients; this build is not one. */
    public static boolean isTestMode() {
        return false;
    }

    public static void checkRadix(int radix) {
    }

    /** Focuses the field and shows the soft keyboard for it. */
    public static void showKeyboard(View view) {
        // Focus comes first, because showSoftInput with SHOW_IMPLICIT acts only on the focused
        // view.
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
