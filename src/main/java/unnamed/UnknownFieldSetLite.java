/*
 * Keeps protobuf fields a message did not recognize as parallel arrays. tags[i] packs a field
 * number and wire type (tag >>> 3 and tag & 7), and objects[i] holds the value: Long for types 0
 * and 1, Bytes for 2, a nested set for 3, and Integer for 5. addField appends only while mutable,
 * growing both arrays through ensureCapacity. getSerializedSize sums per-field sizes and caches
 * the total, and writeTo emits the fields in insertion order. equals and hashCode compare count,
 * tags and values index by index.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * A shared empty instance that is not mutable, so addField on it reaches
     * throwUnsupportedOperation.
     */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    /**
     * Number of used slots. Slots at index >= count are spare capacity and are skipped by size,
     * write, equals and hash.
     */
    public int count;
    public boolean mutable;
    public Object[] objects;
    public int[] tags;
    /**
     * -1 means not yet computed. Once set, getSerializedSize returns it without recounting, and
     * nothing in this class sets it back.
     */
    public int memoizedSize = -1;

    public UnknownFieldSetLite(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    /**
     * Grows only when minCapacity exceeds the current length. The new length is count*1.5 when
     * that covers minCapacity, but never less than 8. For example, count 10 and length 10 with min
     * 11 gives 15, and an empty array with min 1 gives 8.
     */
    public final void ensureCapacity(int minCapacity) {
        int[] currentTags = this.tags;
        if (minCapacity > currentTags.length) {
            int currentCount = this.count;
            int half = currentCount / 2;
            if (currentCount + half >= minCapacity) {
                minCapacity = currentCount + half;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            // Both arrays are resized to the same length so an index stays valid in each.
            this.tags = Arrays.copyOf(currentTags, minCapacity);
            this.objects = Arrays.copyOf(this.objects, minCapacity);
        }
    }

    public final int getSerializedSize() {
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int index = 0; index < this.count; index++) {
            int tag = this.tags[index];
            // For example, tag 26 splits into field 3 with wire type 2.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                long longValue = ((Long) this.objects[index]).longValue();
                // A varint's size depends on the value, while the fixed types below cost tag plus
                // a constant width, so their values are only unboxed.
                size += ProtoEncoder2.computeTagSize(fieldNumber) + ProtoEncoder2.computeUInt64SizeNoTag(longValue);
            } else if (wireType == 1) {
                ((Long) this.objects[index]).longValue();
                size += ProtoEncoder2.computeFixed64Size(fieldNumber);
            } else if (wireType == 2) {
                size += ProtoEncoder2.computeBytesSize(fieldNumber, (Bytes) this.objects[index]);
            } else if (wireType == 3) {
                // A group costs a start tag and an end tag of equal size, plus the nested set's
                // own size.
                size += (ProtoEncoder2.computeTagSize(fieldNumber) * 2) + ((UnknownFieldSetLite) this.objects[index]).getSerializedSize();
            } else if (wireType != 5) {
                // Wire types 4, 6 and 7 are rejected.
                throw new IllegalStateException(Messages.invalidWireType());
            } else {
                ((Integer) this.objects[index]).intValue();
                size += ProtoEncoder2.computeFixed32Size(fieldNumber);
            }
        }
        this.memoizedSize = size;
        return size;
    }

    public final void addField(int tag, Object value) {
        if (this.mutable) {
            // Ensures room for count+1 before writing at index count.
            ensureCapacity(this.count + 1);
            int[] currentTags = this.tags;
            int index = this.count;
            currentTags[index] = tag;
            this.objects[index] = value;
            this.count = index + 1;
            return;
        }
        // Adding to an immutable set is refused.
        ErrorLogger.throwUnsupportedOperation();
    }

    public final void writeTo(IntCallbackBase writer) throws ProtocolException {
        // An empty set writes nothing. Otherwise writer.getClass() throws NullPointerException for
        // a null writer before any output.
        if (this.count != 0) {
            writer.getClass();
            ProtoEncoder2 output = (ProtoEncoder2) writer.output;
            for (int index = 0; index < this.count; index++) {
                int tag = this.tags[index];
                Object value = this.objects[index];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType == 0) {
                    output.writeUInt64(fieldNumber, (Long) value);
                } else if (wireType == 1) {
                    output.writeFixed64(fieldNumber, (Long) value);
                } else if (wireType == 2) {
                    // Length-delimited values go through writer.writeBytes rather than through
                    // output directly.
                    writer.writeBytes(fieldNumber, (Bytes) value);
                } else if (wireType == 3) {
                    // A group is framed by a tag with wire type 3 before its nested fields and 4
                    // after them.
                    output.writeTag(fieldNumber, 3);
                    ((UnknownFieldSetLite) value).writeTo(writer);
                    output.writeTag(fieldNumber, 4);
                } else if (wireType != 5) {
                    ErrorReporter.throwIllegalState(Messages.invalidWireType());
                    // If throwIllegalState returns, the remaining fields are not written.
                    return;
                } else {
                    output.writeFixed32(fieldNumber, (Integer) value);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (!(object instanceof UnknownFieldSetLite)) {
                return false;
            }
            UnknownFieldSetLite unknownFieldSetLite = (UnknownFieldSetLite) object;
            int currentCount = this.count;
            // Order matters: two sets holding the same fields in a different order are unequal,
            // because tags and values are compared index by index.
            if (currentCount == unknownFieldSetLite.count) {
                int[] currentTags = this.tags;
                int[] otherTags = unknownFieldSetLite.tags;
                int index = 0;
                while (true) {
                    if (index >= currentCount) {
                        Object[] currentObjects = this.objects;
                        Object[] otherObjects = unknownFieldSetLite.objects;
                        int objectCount = this.count;
                        for (int j = 0; j < objectCount; j++) {
                            if (!currentObjects[j].equals(otherObjects[j])) {
                                return false;
                            }
                        }
                        return true;
                    } else if (currentTags[index] != otherTags[index]) {
                        return false;
                    } else {
                        index++;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int currentCount = this.count;
        int[] currentTags = this.tags;
        int objectsHash = 17;
        int tagsHash = 17;
        for (int index = 0; index < currentCount; index++) {
            tagsHash = (tagsHash * 31) + currentTags[index];
        }
        // 527 is 17*31. For an empty set this gives 16354, and the final hash becomes 16354*31+17
        // = 506991.
        int result = ((currentCount + 527) * 31) + tagsHash;
        Object[] currentObjects = this.objects;
        int objectCount = this.count;
        for (int index = 0; index < objectCount; index++) {
            objectsHash = (objectsHash * 31) + currentObjects[index].hashCode();
        }
        return (result * 31) + objectsHash;
    }
}
