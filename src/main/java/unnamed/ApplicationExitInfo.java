/*
 * Immutable value holder for one process exit record: pid, process name, reason code, importance,
 * pss and rss sizes, a timestamp, an optional trace file path and a list of build-id mappings.
 * equals, hashCode and toString all cover the same nine fields, so two instances built from equal
 * arguments compare equal, hash alike and can serve as map keys.
 */
package unnamed;

import java.util.List;

public final class ApplicationExitInfo extends AbstractExitInfo {

    public final int    pid;
    public final String processName;
    public final int    reasonCode;
    public final int    importance;
    public final long   pss;
    public final long   rss;
    public final long   timestamp;
    public final String traceFile;
    public final List   buildIdMappingForArch;

    public ApplicationExitInfo(int pid, String processName, int reasonCode, int importance, long pss,
                               long rss, long timestamp, String traceFile, List buildIdMappingForArch) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappingForArch = buildIdMappingForArch;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractExitInfo) {
            ApplicationExitInfo other = (ApplicationExitInfo) (AbstractExitInfo) o;
            int pid = other.pid;
            // Cheap primitive comparisons and processName run first; processName is dereferenced
            // without a null check here and in hashCode, so it is expected to be non-null.
            if (this.pid == pid && processName.equals(other.processName) && reasonCode == other.reasonCode && importance == other.importance && pss == other.pss && rss == other.rss && timestamp == other.timestamp) {
                String traceFile = other.traceFile;
                String traceFile1 = this.traceFile;
                // traceFile and buildIdMappingForArch may be null, and two nulls count as equal;
                // List.equals then compares the mapping elements pairwise in order.
                if (traceFile1 == null ? traceFile == null : traceFile1.equals(traceFile)) {
                    List buildIdMappingForArch = other.buildIdMappingForArch;
                    List buildIdMappingForArch1 = this.buildIdMappingForArch;
                    return buildIdMappingForArch1 == null ? buildIdMappingForArch == null : buildIdMappingForArch1.equals(buildIdMappingForArch);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into the running value, which is then multiplied by 1000003; 0xf4243
        // is 1000003, the first multiplier applied to the starting value.
        int result = ((((pid ^ 0xf4243) * 1000003 ^ processName.hashCode()) * 1000003 ^ reasonCode) * 1000003 ^ importance) * 1000003;
        long pss = this.pss;
        long rss = this.rss;
        long timestamp = this.timestamp;
        String traceFile = this.traceFile;
        // Each long is folded to an int by XORing its high and low 32 bits, e.g. pss 0x100000002
        // becomes 1 ^ 2 = 3; a null traceFile contributes 0.
        int result1 = ((((result ^ (int) (pss ^ pss >>> 32)) * 1000003 ^ (int) (rss ^ rss >>> 32)) * 1000003 ^ (int) (timestamp ^ timestamp >>> 32))
                * 1000003 ^ (traceFile == null ? 0 : traceFile.hashCode())) * 1000003;
        List buildIdMappingForArch = this.buildIdMappingForArch;
        return result1 ^ (buildIdMappingForArch != null ? buildIdMappingForArch.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ApplicationExitInfo{pid=" + pid + ", processName=" + processName + ", reasonCode=" + reasonCode + ", importance=" + importance
                + ", pss=" + pss + ", rss=" + rss + ", timestamp=" + timestamp + ", traceFile=" + traceFile + ", buildIdMappingForArch=" + buildIdMappingForArch
                + "}";
    }
}
