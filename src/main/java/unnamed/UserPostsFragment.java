/*
 * Lists drafts authored by the stored username whose parent type is comment, topic or
 * conversation, or whose edit type is comment or topic. Loader 1 queries the drafts provider and
 * hands the cursor to a DraftsAdapter. deleteOwnPosts removes the same set of rows, using the same
 * selection.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.TildesApplication;

import java.util.Locale;

public class UserPostsFragment extends BaseRecyclerFragment {

    /**
     * Detaching the cursor on reset keeps the adapter from reading a cursor that the loader no
     * longer provides.
     */
    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        ((DraftsAdapter) ((RecyclerView) this.binding.list).getAdapter()).changeCursor(null);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor obj) {
        ((DraftsAdapter) ((RecyclerView) this.binding.list).getAdapter()).changeCursor(obj);
    }

    @Override
    public final DraftsAdapter createAdapter() {
        return new DraftsAdapter(this);
    }

    public final void deleteOwnPosts() {
        // Does nothing when the fragment is not attached, since requireContext would throw.
        if (isAdded()) {
            // The username is trimmed and lowercased with the English locale, the same way as in
            // onCreateLoader, so the delete covers exactly the rows listed; a missing username
            // passes a null argument.
            String username = TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null);
            requireContext().getContentResolver().delete(DraftsContract.getContentUri(), "author=? AND (parent_type='comment' OR parent_type='topic' OR parent_type='conversation' OR edit_type='comment' OR edit_type='topic')", new String[]{username != null ? username.trim().toLowerCase(Locale.ENGLISH) : null});
        }
    }

    @Override
    public final void destroyLoader() {
        LoaderManager.getInstance(this).destroyLoader(1);
        LoaderManager.getInstance(this).destroyLoader(2);
    }

    @Override
    public final void initLoader() {
        LoaderManager.getInstance(this).initLoader(1, null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Uri uri = DraftsContract.getContentUri();
        String username = TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null);
        // Same selection and argument as deleteOwnPosts, sorted so that the most recently modified
        // draft comes first.
        return new CursorLoader(requireContext(), uri, new String[]{"_id", "parent_id", "parent_type", "edit_id", "edit_type", "tildes_group", "topic_id", "body", "modified"}, "author=? AND (parent_type='comment' OR parent_type='topic' OR parent_type='conversation' OR edit_type='comment' OR edit_type='topic')", new String[]{username != null ? username.trim().toLowerCase(Locale.ENGLISH) : null}, "modified DESC");
    }
}
