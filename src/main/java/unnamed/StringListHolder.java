/*
 * Parcelable pairing a string list with a label. writeToParcel writes one framed record in which
 * field 1 is the list and field 2 is the label.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StringListHolder extends ParcelableBase {
    public static final Parcelable.Creator<StringListHolder> CREATOR = new ParcelCreator(10);
    public final List strings;
    public final String label;

    /**
     * Stores the list as given, without copying it.
     */
    public StringListHolder(String str, ArrayList arrayList) {
        this.strings = arrayList;
        this.label = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        List list = this.strings;
        if (list != null) {
            // The list gets its own framed field only when it is non-null, so a null list leaves
            // no field 1 in the parcel.
            int listStart = ParcelWriter.beginHeader(parcel, 1);
            parcel.writeStringList(list);
            ParcelWriter.endHeader(parcel, listStart);
        }
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.endHeader(parcel, start);
    }
}
