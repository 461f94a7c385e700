/*
 * Runs one of two background jobs, chosen by the constructor. With a ContentResolver it records a
 * visit to the key uri in the history table and yields the row id. With a WebBrowserFragment it
 * loads a WebView state Bundle from a file, deletes the file and restores the state in
 * onPostExecute. Both owners are held weakly. A collected resolver makes the history job return
 * null, while a collected fragment skips only the restore.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class WebViewStateTask extends BackgroundTask
{
    /**
     * Set to 0 by the ContentResolver constructor and 1 by the WebBrowserFragment constructor.
     * doInBackground tests for 0 and onPostExecute tests for 1, and the other value takes each
     * default branch.
     */
    public final int mode;
    public final WeakReference ownerRef;
    /**
     * In mode 0 this is the uri matched against and stored in the history rows; in mode 1 it is
     * the name passed with "webview_saved_state" to StorageDirs.file.
     */
    public final String key;

    public WebViewStateTask(final WebBrowserFragment view, final String key)
    {
        super();

        this.mode = 1;
        this.ownerRef = new WeakReference(view);
        this.key = key;
    }

    @Override
    public final Object doInBackground(final Object[] params)
    {
        switch(this.mode)
        {
            case 0:
            {
                // Records an access to the uri: updates its row or inserts a new one
                final Void[] nil = (Void[])params;

                // Mode 0 stores a ContentResolver in ownerRef; if it has been collected, nothing
                // is recorded and null is returned.
                final ContentResolver resolver = (ContentResolver)ownerRef.get();
                if(resolver != null)
                {
                    final long now = System.currentTimeMillis();

                    final String column_id = "_id";
                    final String column_access_count = "access_count";
                    final String column_last_accessed_at = "last_accessed_at";
                    final String column_first_accessed_at = "first_accessed_at";

                    final Uri accesses = UriHistoryContract.CONTENT_URI;
                    // Only the first matching row is used, and its columns are read by position,
                    // so the projection order of id, access count and first access matters.
                    final Cursor cursor = resolver.query(accesses,
                        new String[] {
                            column_id,
                            column_access_count,
                            column_first_accessed_at
                        },
                        "uri=?",
                        new String[] { this.key },
                        null);
                    if((cursor != null) && cursor.moveToFirst())
                    {
                        try
                        {
                            final long id = cursor.getLong(0);

                            // A null count is read as 0 and a null first-access time as -1, which
                            // marks this as the first recorded access. For example, a stored count
                            // of 4 becomes 5.
                            final int previous_access_count = (!cursor.isNull(1) ? (cursor.getInt(1)) : 0);
                            final long previous_first_accessed_at = (!cursor.isNull(2) ? (cursor.getLong(2)) : -1L);
                            final boolean first_access = (previous_first_accessed_at == -1L);

                            final ContentValues values = new ContentValues();
                            values.put(column_access_count, Integer.valueOf((previous_access_count + 1)));
                            // first_accessed_at is written only when it was missing, so the first
                            // visit time is kept, while last_accessed_at is always set to now.
                            if(first_access)
                            {
                                values.put(column_first_accessed_at, Long.valueOf(now));
                            }
                            values.put(column_last_accessed_at, Long.valueOf(now));

                            resolver.update(
                                ContentUris.withAppendedId(accesses, id),
                                values,
                                null,
                                null);

                            return Long.valueOf(id);
                        }
                        finally
                        {
                            cursor.close();
                        }
                    }
                    else
                    {
                        if(cursor != null)
                        {
                            cursor.close();
                        }

                        final ContentValues values = new ContentValues();
                        values.put("uri", this.key);
                        values.put(column_access_count, Integer.valueOf(1));
                        values.put(column_first_accessed_at, Long.valueOf(now));
                        values.put(column_last_accessed_at, Long.valueOf(now));

                        final Uri uri = resolver.insert(accesses, values);
                        // If insert returns a null uri, the method falls through and returns null
                        // instead of an id.
                        if(uri != null)
                        {
                            return ContentUris.parseId(uri);
                        }
                    }
                }

                return null;
            }
            default:
            {
                // Reads the saved WebView state from its file, then deletes the file
                final Void[] nil = (Void[])params;

                final File file = StorageDirs.file("webview_saved_state", this.key);
                final Parcel parcel = Parcel.obtain();
                Object result = null;
                try
                {
                    Bundle state;

                    try
                    (
                        final InputStream inputStream = new FileInputStream(file);
                    )
                    {
                        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                        // Reads the whole file into memory in 8192-byte chunks so the Parcel can
                        // be rebuilt from one byte array.
                        final byte[] chunk = new byte[8192];
                        for(int read; -1 != (read = inputStream.read(chunk)); )
                        {
                            buffer.write(chunk, 0, read);
                        }

                        final byte[] data = buffer.toByteArray();
                        parcel.unmarshall(data, 0, data.length);
                        // Rewinds to the start so readBundle reads from the first byte of the
                        // restored data.
                        parcel.setDataPosition(0);

                        state = parcel.readBundle(WebView.class.getClassLoader());
                        if(state != null)
                        {
                            state.putAll(state);
                        }
                    }

                    result = state;
                }
                catch(final IOException ioe)
                {
                    // A missing or unreadable file is reported and the result stays null. A
                    // runtime exception from unmarshall or readBundle is not caught here, so the
                    // parcel is still recycled but the file stays on disk.
                    ErrorLogger2.report(ioe);
                }
                finally
                {
                    parcel.recycle();
                }
                // The file is deleted whether or not reading succeeded, so a saved state can be
                // restored at most once.
                file.delete();

                return result;
            }
        }
    }

    @Override
    public void onPostExecute(final Object result)
    {
        switch(this.mode)
        {
            case 1:
            {
                final Bundle saved_state = (Bundle)result;

                // complete runs before the restore, even when there is no state or the fragment is
                // gone.
                complete();

                if(saved_state != null)
                {
                    // The fragment and its webView are each checked, since either may be gone when
                    // the result arrives; updateBackground runs only after a restore.
                    final WebBrowserFragment view = (WebBrowserFragment)ownerRef.get();
                    if(view != null)
                    {
                        final WebView webView = view.webView;
                        if(webView != null)
                        {
                            webView.restoreState(saved_state);
                            view.updateBackground();
                        }
                    }
                }

                return;
            }
            default:
            {
                super.onPostExecute(result);
                return;
            }
        }
    }

    public WebViewStateTask(final ContentResolver contentResolver, final String key)
    {
        super();

        this.mode = 0;
        this.ownerRef = new WeakReference(contentResolver);
        this.key = key;
    }
}
