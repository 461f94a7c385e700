/*
 * Each edit of the filter field stores the whole text as GroupsFragment's constraint and asks for
 * a reload right away, with no delay between keystrokes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** The group filter field: each change becomes the list's constraint and reloads it. */
public final class GroupFilterWatcher implements TextWatcher {
    public final int kind;
    public final GroupsFragment fragment;

    public GroupFilterWatcher(int kind, GroupsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The constraint is set first, so it is current by the time the reload is requested.
        fragment.constraint = s.toString();
        fragment.onRefreshGroups(null);
    }
}
