/*
 * Inserts three drafts and shows DraftSelectDialogFragment on a plain AppCompatActivity. Its
 * selection and arguments are passed as SQL-style placeholders, and its result key is "pick". The
 * activity's fragment manager listens on that key. When a row is clicked, the fragment sends back
 * a bundle with the chosen draft as a parcelable, and the test reads its body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelia.android.tildes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reply dialog's draft picker: lists the drafts its selection names and hands the picked one back. */
@RunWith(RobolectricTestRunner.class)
public class DraftSelectDialogFragmentTest {

    @Test
    public void picksADraftBackToTheRequester() {
        // modified is set from the body's length: "first" gives 5, "second" 6 and "other topic"
        // 11. So "second" counts as newer than "first", and the 3b draft is newest but belongs to
        // another parent.
        for (String[] d : new String[][]{{"2a", "first"}, {"2a", "second"}, {"3b", "other topic"}}) {
            ContentValues v = new ContentValues();
            v.put("author", "alice");
            v.put("parent_id", d[0]);
            v.put("parent_type", "topic");
            v.put("body", d[1]);
            v.put("modified", d[1].length());
            RuntimeEnvironment.getApplication().getContentResolver().insert(DraftsContract.getContentUri(), v);
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the listener lambda store the bundle it receives.
        Bundle[] result = new Bundle[1];
        activity.getSupportFragmentManager().setFragmentResultListener("pick", activity, (key, bundle) -> result[0] = bundle);
        DraftSelectDialogFragment dialog = new DraftSelectDialogFragment();
        Bundle args = new Bundle();
        // Each ? is bound in order from querySelectionArgs: parent_id to "2a" and author to the
        // seeded user.
        args.putString("querySelection", "parent_id=? AND author=?");
        args.putStringArray("querySelectionArgs", new String[]{"2a", "alice"});
        args.putString("requestKey", "pick");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "drafts");
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = dialog.getDialog().findViewById(R.id.listView);
        // Only the two "2a" drafts pass the selection.
        assertEquals(2, list.getCount());
        // newest first: "second" was saved later
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The result bundle is only set after the looper has been idled following the click. The
        // draft is read from it under the app's extra key.
        DraftEntry draft = result[0].getParcelable("com.drarelia.android.tildes.EXTRA_DRAFT");
        assertEquals("second", draft.body);
    }
}
