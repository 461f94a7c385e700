/*
 * Value type holding two byte arrays, compared and hashed by their contents rather than by array
 * identity. Its hashCode mixes the two array hashes with the constant 1000003, so equal contents
 * always give equal hashes.
 */
package unnamed;

import java.util.Arrays;

public final class ExperimentIds extends ExperimentIdsBase {
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;

    public ExperimentIds(byte[] clearBlob, byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof ExperimentIdsBase) {
            ExperimentIdsBase that = (ExperimentIdsBase) o;
            byte[] thatClearBlob = that instanceof ExperimentIds ? ((ExperimentIds) that).clearBlob : ((ExperimentIds) that).clearBlob;
            // Arrays.equals compares element by element and treats two null arrays as equal.
            if (Arrays.equals(clearBlob, thatClearBlob)) {
                byte[] thatEncryptedBlob = that instanceof ExperimentIds ? ((ExperimentIds) that).encryptedBlob : ((ExperimentIds) that).encryptedBlob;
                if (Arrays.equals(encryptedBlob, thatEncryptedBlob)) return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null array hashes to 0 here, so a pair with both arrays null still gets a stable hash.
        int result = Arrays.hashCode(clearBlob);
        result = (result ^ 1_000_003) * 1_000_003;
        result = result ^ Arrays.hashCode(encryptedBlob);
        return result;
    }

    @Override
    public final String toString() {
        return "ExperimentIds{" +
            "clearBlob=" + Arrays.toString(clearBlob) +
            ", encryptedBlob=" + Arrays.toString(encryptedBlob) +
            "}";
    }
}
