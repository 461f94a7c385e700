/*
 * Shows a dialog listing drafts from a content provider and returns the picked one through the
 * parent fragment manager. onCreate reads the selection, its arguments and the result key from the
 * fragment arguments. onCreateDialog inflates and checks the layout, wires a cursor adapter into
 * the list and starts loader 0, whose CursorLoader queries with that selection. Loader callbacks
 * swap cursors into the adapter, and a click builds a DraftEntry from the row and posts it under
 * the request key before dismissing.
 */
package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewbinding.ViewBindings;

import com.drarelia.android.tildes.R;

public class DraftSelectDialogFragment extends BaseFragment implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    public DraftCursorAdapter adapter;
    public String querySelection;
    public String[] querySelectionArgs;
    public String requestKey;
    public DraftSelectBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, since all three values are read from it, so the
        // fragment has to be created with an argument bundle.
        this.querySelection = getArguments().getString("querySelection");
        this.querySelectionArgs = getArguments().getStringArray("querySelectionArgs");
        this.requestKey = getArguments().getString("requestKey");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        this.adapter.swapCursor(null);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor result) {
        Cursor data = result;
        this.adapter.swapCursor(data);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int position, long id) {
        // The item is expected to be a Cursor at the clicked row; getColumnIndexOrThrow would
        // throw if body, recipient or subject were missing from the projection.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
        DraftEntry draft = new DraftEntry();
        draft.id = id;
        draft.body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
        draft.recipient = cursor.getString(cursor.getColumnIndexOrThrow("recipient"));
        draft.subject = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
        Bundle data = new Bundle();
        data.putParcelable("com.drarelia.android.tildes.EXTRA_DRAFT", draft);
        // delivered now if a started listener waits for it, else kept under the key
        getParentFragmentManager().setFragmentResult(this.requestKey, data);
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = requireActivity().getLayoutInflater().inflate(R.layout.draft_select_dialog, null, false);
        int missingId = R.id.content;
        // Each required view is checked in turn, and missingId tracks the one being checked so
        // that the failure message names the first absent view: content, then listView, then
        // loading.
        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.content) != null) {
            missingId = R.id.listView;
            ListView listView = (ListView) ViewBindings.findChildViewById(root, R.id.listView);
            if (listView != null) {
                missingId = R.id.loading;
                if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.loading) != null) {
                    this.binding = new DraftSelectBinding((FrameLayout) root, listView);
                    DraftCursorAdapter adapter = this.adapter = new DraftCursorAdapter(this, getContext());
                    ((ListView) this.binding.listView).setAdapter(adapter);
                    ((ListView) this.binding.listView).setOnItemClickListener(this);
                    // Loader 0 is created on the first call and reused afterwards, delivering to
                    // onCreateLoader and onLoadFinished on this fragment.
                    LoaderManager.getInstance(this).initLoader(0, null, this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                    builder.setTitle((int) R.string.draft_select_dialog_title);
                    FrameLayout dialogView = (FrameLayout) this.binding.root;
                    builder.setView(dialogView);
                    builder.setNegativeButton((int) R.string.cancel, null);
                    return builder.create();
                }
            }
        }
        ErrorLog.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows are ordered with the most recently modified first; querySelection and its arguments
        // are null when absent from the bundle, and a null selection matches all drafts.
        return new CursorLoader(requireContext(), DraftsContract.getContentUri(), new String[]{"_id", "body", "recipient", "subject", "modified"}, this.querySelection, this.querySelectionArgs, "modified DESC");
    }
}
