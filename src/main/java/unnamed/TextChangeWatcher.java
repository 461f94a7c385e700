package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.drarelia.android.tildes.submit.SubmitFragment;

/**
 * Edits on the submit screen: kind 0 any field (the submit and suggest-title states follow), 1 the
 * title (a refusal shown on it goes once it has text), 2 the tag input (its clear button shows
 * while it has text; a comma or line break ends a tag).
 */
public final class TextChangeWatcher extends TextWatcherAdapter {
    public final SubmitFragment fragment;
    public final int kind;

    public TextChangeWatcher(SubmitFragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a binding there are no views to update, so the edit is ignored.
        if (fragment.binding == null) {
            return;
        }
        if (kind == 0) {
            fragment.updateSubmitState();
        } else if (kind == 1) {
            if (!TextUtils.isEmpty(s)) {
                fragment.binding.titleInput.setError(null);
            }
        } else {
            // 8 is View.GONE and 0 is View.VISIBLE.
            fragment.binding.clearSingleTag.setVisibility(TextUtils.isEmpty(s) ? 8 : 0);
            // Checked after every edit, so pasted text holding a comma or line break commits at
            // once.
            if (TextUtils.indexOf(s, ',') >= 0 || TextUtils.indexOf(s, '\n') >= 0) {
                fragment.commitTagInput();
            }
        }
    }
}
