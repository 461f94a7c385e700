package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import com.drarelia.android.tildes.R;

/**
 * Clicks in the drafts list. Action 0 (a row's action button) asks before deleting the draft.
 * Action 1 (the row itself) has no known behaviour yet.
 * The confirmation's delete is DialogClickListener kind 0, written out here while DialogClickListener's
 * other kinds do not build: when they do, pass new DialogClickListener(0, fragment, uri) instead.
 */
public final class DraftRowClickListener implements View.OnClickListener {
    public final DraftsAdapter adapter;
    public final int action;

    public DraftRowClickListener(DraftsAdapter adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // The action button carries its draft in the TAG_VIEW_CLICK tag. A view without that
            // tag throws at tag.draftId.
            ActionButtonTag tag = (ActionButtonTag) view.getTag(R.id.TAG_VIEW_CLICK);
            UserPostsFragment fragment = adapter.owner;
            // Built at tap time, so the confirmation deletes the row that was tapped even if the
            // list changes meanwhile.
            Uri uri = ContentUris.withAppendedId(DraftsContract.getContentUri(), tag.draftId);
            // requireContext throws if the fragment is no longer attached when the button is
            // tapped.
            new AlertBuilder(fragment.requireContext())
                    .setTitle(R.string.delete_draft_confirmation_title)
                    .setMessage(R.string.delete_draft_confirmation)
                    .setPositiveButton(R.string.delete_red, (dialog, which) -> {
                        // Deletes only while the fragment is resumed; otherwise the click does nothing.
                        if (fragment.isResumed()) {
                            // The fragment's own context is read again at click time rather than
                            // kept from the tap.
                            fragment.requireContext().getContentResolver().delete(uri, null, null);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }
}
