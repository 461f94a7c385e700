package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.drarelia.android.tildes.submit.SubmitFragment;

/** A suggested tag picked from the tag input's drop-down becomes a tag. */
public final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final SubmitFragment fragment;

    public SuggestionClickListener(SubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is not read; the tag comes from the text now in the input.
        fragment.commitTagInput();
    }
}
