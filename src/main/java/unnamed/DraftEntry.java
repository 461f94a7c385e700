package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved draft as the drafts dialog hands it back (EXTRA_DRAFT): its row id, text, and a
 * message's recipient and subject.
 */
public final class DraftEntry implements Parcelable {
    public long id;
    public String body;
    public String recipient;
    public String subject;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(body);
        dest.writeString(recipient);
        dest.writeString(subject);
    }
}
