package unnamed;

import android.view.View;
import android.widget.TextView;

import com.drarelia.android.tildes.submit.SubmitFragment;

/** A tap on a tag chip of the submit screen removes that tag. */
public final class ChipClickListener implements View.OnClickListener {
    public final int kind;
    public final SubmitFragment fragment;

    public ChipClickListener(int kind, SubmitFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // chips show the tag with non-breaking spaces for its underscores and spaces
        String shown = ((TextView) view).getText().toString();
        for (String tag : fragment.selectedTags) {
            if (tag.replace('_', '\u00a0').replace(' ', '\u00a0').equals(shown)) {
                fragment.selectedTags.remove(tag);
                break;
            }
        }
        // The chips and submit state are refreshed even when no tag matched.
        fragment.updateTagChips();
        fragment.updateSubmitState();
    }
}
