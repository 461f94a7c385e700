/*
 * Parcelable record of a named release with an int versionCode, a long version and a
 * fully-rolled-out flag. getVersion falls back to versionCode when version is -1, and equals,
 * hashCode and toString use only that effective value, so two records that differ only in which
 * field carries the number compare equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ReleaseVersion extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ReleaseVersion> CREATOR = new ReleaseVersionCreator(17);
    public final String name;
    public final int versionCode;
    public final long version;
	public final boolean fullyRolledOut;

    public ReleaseVersion(final String name, final int versionCode, final long version, final boolean fullyRolledOut) {
        this.name = name;
        this.versionCode = versionCode;
        this.version = version;
        this.fullyRolledOut = fullyRolledOut;
    }

    /**
     * -1 marks version as unset, e.g. version -1 with versionCode 42 returns 42.
     */
    public final long getVersion() {
        if (this.version == -1L) {
            return this.versionCode;
        }
        return this.version;
    }

    @Override
	public final boolean equals(final Object o) {
        if (o instanceof ReleaseVersion) {
            final ReleaseVersion versionInfo = (ReleaseVersion)o;
            if (ArrayConverters.equal(this.name, versionInfo.name) && this.getVersion() == versionInfo
                    .getVersion() && this.fullyRolledOut == versionInfo.fullyRolledOut) {
                return true;
            }
        }
        return false;
    }

    @Override
	public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.name, this.getVersion(), this.fullyRolledOut });
    }

    @Override
	public final String toString() {
        final ToStringHelper helper = new ToStringHelper(this);
        helper.add(this.name, "name");
        helper.add(this.getVersion(), "version");
        helper.add(this.fullyRolledOut, "is_fully_rolled_out");
        return helper.toString();
    }

    @Override
	public final void writeToParcel(final Parcel parcel, final int n) {
        // Writes field ids 1 to 4 in order: name, raw versionCode, effective version and the flag
        // as int 1 or 0. Each header's second argument matches the byte width of the value that
        // follows (4 for ints, 8 for the long), and because field 3 takes getVersion, a raw -1 is
        // never written there.
        final int beginObjectHeader = TextMeasurer.beginObjectHeader(parcel, 20293);
        TextMeasurer.writeString(parcel, 1, this.name);
        TextMeasurer.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        final long version = this.getVersion();
        TextMeasurer.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        TextMeasurer.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fullyRolledOut ? 1 : 0);
        TextMeasurer.finishObjectHeader(parcel, beginObjectHeader);
    }
}
