/*
 * Value pair of a network type and a mobile subtype, each possibly null, with equals, hashCode and
 * toString over both fields.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfoBase {

    public final NetworkType  networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConnectionInfoBase) {
            ConnectionInfoBase other = (ConnectionInfoBase) o;
            NetworkType networkType = this.networkType;
            // Fields are compared null-safely: two nulls match, otherwise the field's own equals
            // decides.
            if (networkType == null ? ((NetworkConnectionInfo) other).networkType == null : networkType.equals(((NetworkConnectionInfo) other).networkType)) {
                MobileSubtype mobileSubtype = this.mobileSubtype;
                return mobileSubtype == null ? ((NetworkConnectionInfo) other).mobileSubtype == null : mobileSubtype.equals(((NetworkConnectionInfo) other).mobileSubtype);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkType networkType = this.networkType;
        // Null fields contribute 0; the type's hash is XORed with 1000003 (0xf4243), multiplied by
        // 1000003, then XORed with the subtype's hash.
        int result = ((networkType == null ? 0 : networkType.hashCode()) ^ 0xf4243) * 1000003;
        MobileSubtype mobileSubtype = this.mobileSubtype;
        return result ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Output has the shape NetworkConnectionInfo{networkType=X, mobileSubtype=Y}, printing
        // null for missing fields.
        return "NetworkConnectionInfo{networkType=" + networkType + ", mobileSubtype=" + mobileSubtype + "}";
    }
}
