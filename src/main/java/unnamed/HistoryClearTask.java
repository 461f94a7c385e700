/*
 * Does history work in doInBackground and reports back in onPostExecute, with the mode choosing
 * the work. Mode 0 counts the stored history rows and then asks the user to confirm deleting them.
 * Mode 1 deletes every row and shows how many were removed. Mode 2 returns the WebView default
 * user agent and leaves that result to the superclass. The target fragment or context is held
 * weakly, and onPostExecute checks it, so a task that outlives its screen neither keeps it alive
 * nor shows a dialog on it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.webkit.WebSettings;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.settings.RootSettingsFragment;

import java.lang.ref.WeakReference;

import logutil.LogUtils;

public final class HistoryClearTask extends AsyncRequestTask {

    /**
     * 0 counts rows, 1 deletes them, and any other value, such as the 2 set by the Context
     * constructor, fetches the user agent.
     */
    public final int mode;

    /**
     * Holds the fragment in modes 0 and 1 and a Context in mode 2, and each branch casts it to the
     * type its constructor stored.
     */
    public final WeakReference contextRef;

    public HistoryClearTask(RootSettingsFragment settingsFragment, int mode) {

        this.mode = mode;
        this.contextRef = new WeakReference(settingsFragment);
    }

    public HistoryClearTask(Context context) {

        this.mode = 2;
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final Object doInBackground(Object[] paramArrayOfObject) {

        switch (this.mode) {
            case 0: {
                // Counts the stored history rows; 0 when the query fails.
                StateHolder state = HistoryStatus.state;
                Context context = TildesApplication.appContext;
                // Starting at 0 means a failed query makes onPostExecute show the no-items alert
                // instead of a confirm dialog.
                int count = 0;
                try {
                    int found = 0;
                    try (Cursor cursor = context.getContentResolver().query(UriHistoryContract.CONTENT_URI, new String[] { "_id" }, null, null, null)) {
                        // A null cursor or one with no rows leaves found at 0, and
                        // try-with-resources closes the cursor either way.
                        if (cursor != null && cursor.moveToFirst()) {
                            found = cursor.getCount();
                        }
                    }
                    count = found;
                } catch (Exception exception) {
                    Object[] objectsArray = new Object[0];
                    LogUtils.logError(objectsArray);
                }
                return count;
            }

            case 1: {
                StateHolder state = HistoryStatus.state;
                // The state is updated before the delete runs, so it changes even if the delete
                // then throws.
                state.update(-1);
                // Selection 1 is true for every row, so all history is removed; the returned row
                // count, e.g. 12, is boxed for the plural message in onPostExecute.
                return Integer.valueOf(TildesApplication.appContext.getContentResolver().delete(UriHistoryContract.CONTENT_URI, "1", null));
            }
        }

        // Any other mode looks up the WebView default user agent.
        Context context = (Context) this.contextRef.get();
        if (context != null)
            return WebSettings.getDefaultUserAgent(context);
        return null;
    }

    @Override
    public void onPostExecute(Object paramObject) {

        int mode = this.mode;
        WeakReference<RootSettingsFragment> weakReference = this.contextRef;
        switch (mode) {
            case 0: {
                Integer integer = (Integer) paramObject;
                // finishTask runs before the fragment check, so the task is finished even when its
                // screen is gone.
                finishTask();
                RootSettingsFragment rootSettingsFragment = weakReference.get();
                // A collected or detached fragment gets no dialog, because requireContext would
                // throw on a detached fragment.
                if (rootSettingsFragment != null && rootSettingsFragment.isAdded()) {
                    if (integer.intValue() > 0) {
                        AlertBuilder alertBuilder = new AlertBuilder(rootSettingsFragment.requireContext());
                        // The count both picks the plural form and fills the format argument, e.g.
                        // 3 selects the plural text and inserts 3.
                        String str = rootSettingsFragment.getResources()
                                .getQuantityString(
                                        R.plurals.clear_n_history_items_question, integer.intValue(), integer);
                        ((DialogParams) alertBuilder.params).message = str;
                        alertBuilder.setPositiveButton(R.string.delete_red,
                                new ClickHandler(5, rootSettingsFragment));
                        alertBuilder.setNegativeButton(R.string.cancel, null);
                        alertBuilder.show();

                    } else {
                        AlertBuilder alertBuilder = new AlertBuilder(rootSettingsFragment.requireContext());
                        alertBuilder.setMessage(R.string.no_history_items_alert_message);
                        alertBuilder.setPositiveButton(R.string.ok, null);
                        alertBuilder.show();
                    }
                    return;
                }
                return;
            }

            case 1: {
                Integer integer = (Integer) paramObject;
                finishTask();
                RootSettingsFragment rootSettingsFragment = weakReference.get();
                if (rootSettingsFragment != null && rootSettingsFragment.isAdded()) {
                    AlertBuilder alertBuilder = new AlertBuilder(rootSettingsFragment.requireContext());
                    String str = rootSettingsFragment.getResources()
                            .getQuantityString(
                                    R.plurals.deleted_n_history_items, integer.intValue(),
                                    integer);
                    ((DialogParams) alertBuilder.params).message = str;
                    alertBuilder.setPositiveButton(R.string.ok, null);
                    alertBuilder.show();
                    return;
                }
                return;
            }
        }
        // Modes other than 0 and 1, such as the user agent lookup, leave the result to the
        // superclass.
        super.onPostExecute(paramObject);
    }
}
