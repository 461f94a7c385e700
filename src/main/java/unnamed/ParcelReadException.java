/*
 * An unchecked exception whose Parcel-taking constructor adds the parcel's current data position
 * and total data size to the message.
 */
package unnamed;

import android.os.Parcel;

public class ParcelReadException extends RuntimeException {
    public ParcelReadException(String str) {
        super(str);
    }

    public ParcelReadException(String str, Parcel parcel) {
        super(describe(str, parcel));
    }

    public ParcelReadException(String str, Throwable th) {
        super(str, th);
    }

    public ParcelReadException() {
    }

    public ParcelReadException(Throwable th) {
        super(th);
    }

    private static String describe(String str, Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        int dataSize = parcel.dataSize();
        // The capacity is the message length, plus 13 for " Parcel: pos=", plus 6 for " size=",
        // plus both numbers' digits. For example, "bad" at position 8 of 120 gives "bad Parcel:
        // pos=8 size=120".
        StringBuilder sb = new StringBuilder(str.length() + 13 + 6 + String.valueOf(dataPosition).length() + String.valueOf(dataSize).length());
        sb.append(str);
        sb.append(" Parcel: pos=");
        sb.append(dataPosition);
        sb.append(" size=");
        sb.append(dataSize);
        return sb.toString();
    }
}
