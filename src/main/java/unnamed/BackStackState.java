/*
 * Captures a fragment transaction's operations and settings as flat, parcelable data, so the
 * back-stack entry can outlive the transaction object. The constructor flattens each operation
 * into fixed-width int slots plus parallel per-operation lists. writeToParcel and the Parcel
 * constructor then move every field through a Parcel in one fixed sequence that both sides must
 * share.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
    public final String name;
    /**
     * Parallel to fragmentWhos: entry k holds the enum ordinal of operation k's new state (this
     * array) or old state (the next one). Restoring therefore needs the same enum ordering.
     */
    public final int[] newLifecycleStates;
    public final int[] oldLifecycleStates;
    /**
     * Six ints per operation: the command, the flag as 1 or 0, then the enter, exit, pop-enter and
     * pop-exit animations.
     */
    public final int[] opData;
    public final int transition;
    public final ArrayList sharedElementSourceNames;
    public final ArrayList sharedElementTargetNames;
    public final int transitionStyle;
    public final boolean reorderingAllowed;
    public final CharSequence breadCrumbTitle;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbShortTitle;
    public final int breadCrumbShortTitleRes;
    /**
     * Each operation's fragment who value, by operation index, or null when the operation had no
     * fragment.
     */
    public final ArrayList fragmentWhos;
    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelCreator(3);

    public BackStackState(FragmentTransaction transaction) {
        int size = transaction.ops.size();
        this.opData = new int[size * 6];
        // Only transactions with addToBackStack set are captured; any other logs a warning and
        // throws, so no instance is built.
        if (!transaction.addToBackStack) {
            ErrorLog.warn("Not on back stack");
            throw null;
        }
        this.fragmentWhos = new ArrayList(size);
        this.oldLifecycleStates = new int[size];
        this.newLifecycleStates = new int[size];
        // i is the start of the current operation's six-int block in opData. For the second
        // operation (i2 = 1), i is 6, so indices 6 to 11 are filled and i += 6 moves on to 12.
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            Op op = (Op) transaction.ops.get(i2);
            int i5 = i + 1;
            this.opData[i] = op.cmd;
            ArrayList arrayList = this.fragmentWhos;
            FragmentOwner fragment = op.fragment;
            arrayList.add(fragment != null ? fragment.who : null);
            int[] iArr = this.opData;
            iArr[i5] = op.flag ? 1 : 0;
            iArr[i + 2] = op.enterAnim;
            iArr[i + 3] = op.exitAnim;
            int i6 = i + 5;
            iArr[i + 4] = op.popEnterAnim;
            i += 6;
            iArr[i6] = op.popExitAnim;
            this.oldLifecycleStates[i2] = op.oldState.ordinal();
            this.newLifecycleStates[i2] = op.newState.ordinal();
        }
        this.transition = transaction.transition;
        this.name = transaction.name;
        this.transitionStyle = transaction.transitionStyle;
        this.breadCrumbTitleRes = transaction.breadCrumbTitleRes;
        this.breadCrumbTitle = transaction.breadCrumbTitle;
        this.breadCrumbShortTitleRes = transaction.breadCrumbShortTitleRes;
        this.breadCrumbShortTitle = transaction.breadCrumbShortTitle;
        // The shared-element lists are assigned by reference, so this state and the transaction
        // refer to the same list objects.
        this.sharedElementSourceNames = transaction.sharedElementSourceNames;
        this.sharedElementTargetNames = transaction.sharedElementTargetNames;
        this.reorderingAllowed = transaction.reorderingAllowed;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes in exactly the order the Parcel constructor reads, so adding or reordering a
        // field means changing both together.
        parcel.writeIntArray(this.opData);
        parcel.writeStringList(this.fragmentWhos);
        parcel.writeIntArray(this.oldLifecycleStates);
        parcel.writeIntArray(this.newLifecycleStates);
        parcel.writeInt(this.transition);
        parcel.writeString(this.name);
        parcel.writeInt(this.transitionStyle);
        parcel.writeInt(this.breadCrumbTitleRes);
        TextUtils.writeToParcel(this.breadCrumbTitle, parcel, 0);
        parcel.writeInt(this.breadCrumbShortTitleRes);
        TextUtils.writeToParcel(this.breadCrumbShortTitle, parcel, 0);
        parcel.writeStringList(this.sharedElementSourceNames);
        parcel.writeStringList(this.sharedElementTargetNames);
        parcel.writeInt(this.reorderingAllowed ? 1 : 0);
    }

    public BackStackState(Parcel parcel) {
        this.opData = parcel.createIntArray();
        this.fragmentWhos = parcel.createStringArrayList();
        this.oldLifecycleStates = parcel.createIntArray();
        this.newLifecycleStates = parcel.createIntArray();
        this.transition = parcel.readInt();
        this.name = parcel.readString();
        this.transitionStyle = parcel.readInt();
        this.breadCrumbTitleRes = parcel.readInt();
        // Read with TextUtils.CHAR_SEQUENCE_CREATOR to mirror TextUtils.writeToParcel on the write
        // side.
        this.breadCrumbTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.breadCrumbShortTitleRes = parcel.readInt();
        this.breadCrumbShortTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.sharedElementSourceNames = parcel.createStringArrayList();
        this.sharedElementTargetNames = parcel.createStringArrayList();
        // The boolean travels as an int, 1 or 0, and any nonzero value reads back as true.
        this.reorderingAllowed = parcel.readInt() != 0;
    }
}
