/*
 * Value object pairing a process id with a uuid string, with value-based equality, hashing and a
 * data-style toString. One constructor serves deserialization and checks a bitmask of the fields
 * that were seen; the other sets both fields directly.
 */
package unnamed;

public final class ProcessData {
    public static final ProcessDataCompanion Companion = new ProcessDataCompanion();
    public final int pid;
    public final String uuid;

    public ProcessData(String uuid, int seenFields, int pid) {
        // Both fields must have been present in the serialized form
        if (3 != (seenFields & 3)) {
            SupportUtils.throwMissingFieldException(seenFields, 3, ProcessDataSerializer.INSTANCE.descriptor());
            // Reached only if the helper returns without throwing; throwing null then raises a
            // NullPointerException, so construction can never complete.
            throw null;
        }
        this.pid = pid;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessData)) {
            return false;
        }
        ProcessData processData = (ProcessData) other;
        if (this.pid != processData.pid || !ConfigLoader.objectsEqual(this.uuid, processData.uuid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.pid);
        // Standard 31-multiplier combination. For example, pid 2 and uuid "a" (hash 97) give 62 +
        // 97 = 159. A null uuid throws here.
        return this.uuid.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ProcessData(pid=");
        sb.append(this.pid);
        sb.append(", uuid=");
        // Appends the uuid and a closing parenthesis, producing for example ProcessData(pid=2,
        // uuid=a).
        return StringHelpers.appendWithSuffix(sb, this.uuid, ')');
    }

    public ProcessData(int pid, String uuid) {
        this.pid = pid;
        this.uuid = uuid;
    }
}
