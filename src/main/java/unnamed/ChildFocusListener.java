package unnamed;

import android.view.View;

import com.drarelia.android.tildes.submit.SubmitFragment;

/**
 * Focus on a submit-screen field other than the body: the shared handler (which hides the markdown
 * bar) runs first; then leaving the tag input (0) ends the tag typed, leaving the link field (1)
 * checks the link, and entering the group field (2) opens the group picker.
 */
public final class ChildFocusListener implements View.OnFocusChangeListener {
    public final SubmitFragment fragment;
    public final View.OnFocusChangeListener handler;
    public final int kind;

    public ChildFocusListener(SubmitFragment fragment, View.OnFocusChangeListener handler, int kind) {
        this.fragment = fragment;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The shared handler runs even after the view is gone; the per-kind actions below need the
        // binding.
        handler.onFocusChange(view, hasFocus);
        if (fragment.binding == null) {
            return;
        }
        // Kinds 0 and 1 act on losing focus and kind 2 on gaining it. Any other kind or focus
        // change does nothing more.
        if (kind == 0 && !hasFocus) {
            fragment.commitTagInput();
        } else if (kind == 1 && !hasFocus) {
            fragment.validateUrl();
        } else if (kind == 2 && hasFocus) {
            fragment.showGroupPicker();
        }
    }
}
