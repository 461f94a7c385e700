/*
 * Carries a draft between the drafts dialog and its callers, and writes or removes draft rows
 * through the app's content resolver. Only id, body, recipient and subject cross a Parcel. The
 * other fields are read only by insert, so an entry rebuilt from a Parcel has them null and
 * autosaved false. insert stamps each row with the current time as its modified value.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.drarelia.android.tildes.TildesApplication;

/**
 * A saved draft as the drafts dialog hands it back (EXTRA_DRAFT): its row id, text, and a
 * message's recipient and subject.
 */
public final class DraftEntry implements Parcelable {
    /**
     * Row id of a stored draft. insert does not fill it in from the URI it gets back.
     */
    public long id;
    public String body;
    public String recipient;
    public String subject;
    // the other columns of comment_drafts, for saving a draft
    public String username;
    public String parentId;
    public String parentType;
    public String groupName;
    public String topicId;
    public String editId;
    public String editType;
    /**
     * Stored by insert as the integer 1 or 0.
     */
    public boolean autosaved;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Saves this draft as a new row of comment_drafts; gives the row's URI, or null. */
    public Uri insert() {
        // Any field still null is put as a null value, so its column is written as null rather
        // than skipped.
        ContentValues values = new ContentValues();
        values.put("body", body);
        values.put("author", username);
        values.put("parent_id", parentId);
        values.put("parent_type", parentType);
        values.put("tildes_group", groupName);
        values.put("topic_id", topicId);
        values.put("edit_id", editId);
        values.put("edit_type", editType);
        values.put("subject", subject);
        values.put("recipient", recipient);
        // Taken at save time rather than kept on the entry, so every insert records when it was
        // written.
        values.put("modified", System.currentTimeMillis());
        values.put("autosaved", autosaved ? 1 : 0);
        // Returns whatever the resolver gives back for an insert on DraftsContract's URI, so the
        // caller must handle null.
        return TildesApplication.instance.getContentResolver().insert(DraftsContract.getContentUri(), values);
    }

    /** Deletes the draft with this row id. */
    public static void delete(long id) {
        // The single-row URI is the contract URI with the id appended. No selection is passed, so
        // the id alone picks the row.
        TildesApplication.instance.getContentResolver()
                .delete(ContentUris.withAppendedId(DraftsContract.getContentUri(), id), null, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly the four fields CREATOR reads back, in the same order. Adding a field
        // means changing both methods together.
        dest.writeLong(id);
        dest.writeString(body);
        dest.writeString(recipient);
        dest.writeString(subject);
    }

    public static final Parcelable.Creator<DraftEntry> CREATOR = new Parcelable.Creator<DraftEntry>() {
        @Override
        public DraftEntry createFromParcel(Parcel in) {
            DraftEntry entry = new DraftEntry();
            // Must read in the order writeToParcel wrote: id, body, recipient, subject.
            entry.id = in.readLong();
            entry.body = in.readString();
            entry.recipient = in.readString();
            entry.subject = in.readString();
            return entry;
        }

        @Override
        public DraftEntry[] newArray(int size) {
            return new DraftEntry[size];
        }
    };
}
