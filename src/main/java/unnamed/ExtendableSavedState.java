/*
 * Saved view state that adds a map from string keys to bundles on top of the base saved state. The
 * map goes into a parcel as a count, then a string array of keys, then a typed bundle array in the
 * same order, and the parcel constructor reads it back the same way.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ExtendableSavedState extends SavedStateBase {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new CreatorFactory(4);

    public final ArrayMap states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        // Keys and bundles are paired by index, so writeToParcel must write both arrays in the
        // same order and with the same length.
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new ArrayMap(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override // unnamed.SavedStateBase
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        ArrayMap arrayMap = this.states;
        int size = arrayMap.size;
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = (String) arrayMap.keyAt(i2);
            bundleArr[i2] = (Bundle) arrayMap.valueAt(i2);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        // State captured fresh from a view starts with an empty map rather than restored entries.
        this.states = new ArrayMap(0);
    }
}
