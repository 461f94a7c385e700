/*
 * Provides schema operations for messages whose content is held in their unknown fields, using a
 * TypeHelper for merging. Sizing, hashing and equality look only at a message's unknown fields.
 * The serialized size is computed once and then cached in memoizedSize.
 */
package unnamed;

public final class UnknownFieldsSchema implements SchemaOps {
    public final MessageBase defaultInstance;
    public final MessageSchemaType messageSchema;
    public final TypeHelper typeHelper;

    public UnknownFieldsSchema(TypeHelper typeHelper, MessageSchemaType messageSchema, MessageBase defaultInstance) {
        this.typeHelper = typeHelper;
        this.messageSchema = messageSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void merge(Object obj, Object obj2) {
        SchemaUtil.merge(this.typeHelper, obj, obj2);
    }

    @Override
    public final void makeImmutable(Object obj) {
        this.typeHelper.getClass();
        UnknownFields unknownFields = ((Message) obj).unknownFields;
        if (unknownFields.isMutable) {
            unknownFields.isMutable = false;
        }
        this.messageSchema.getClass();
        GroupContext.fail(obj);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.messageSchema.getClass();
        GroupContext.fail(obj);
        throw null;
    }

    @Override
    public final Message newInstance() {
        MessageBase messageBase = this.defaultInstance;
        return messageBase instanceof Message ? ((Message) messageBase).newMutableInstance() : ((MessageBuilder) ((Message) messageBase).invoke(5)).buildPartial();
    }

    @Override
    public final int hashCodeOf(Message message) {
        this.typeHelper.getClass();
        // Hashes only the unknown fields, matching isEqual, which also compares nothing else.
        return message.unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object obj, OperationContext operationContext, RegistryLite registryLite) {
        this.typeHelper.getClass();
        TypeHelper.clear(obj);
        this.messageSchema.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int getSerializedSize(Message message) {
        this.typeHelper.getClass();
        UnknownFields unknownFields = message.unknownFields;
        int i = unknownFields.memoizedSize;
        // A memoizedSize of -1 means the size is not computed yet; any other value is returned at
        // once.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < unknownFields.count; i3++) {
            // Shifting right by 3 drops the wire-type bits of the tag, leaving the field number.
            int i4 = unknownFields.tags[i3] >>> 3;
            FieldValue fieldValue = (FieldValue) unknownFields.values[i3];
            // Each entry is sized as a message-set item: start and end group tags for field 1, the
            // number as a field 2 uint32, and the value as field 3 bytes. For example, field 5
            // with a 10-byte value costs 2 + 1 + 1 + (1 + 1 + 10) = 16 bytes.
            int computeTagSize = CodedOutput.computeTagSize(1) * 2;
            int computeTagSize2 = CodedOutput.computeTagSize(2);
            int computeUInt32Size = CodedOutput.computeUInt32SizeNoTag(i4) + computeTagSize2 + computeTagSize;
            i2 += CodedOutput.computeBytesSize(3, fieldValue) + computeUInt32Size;
        }
        // Caches the total so later calls skip the loop.
        unknownFields.memoizedSize = i2;
        return i2;
    }

    @Override
    public final boolean isEqual(Message message, Message message2) {
        this.typeHelper.getClass();
        if (!message.unknownFields.equals(message2.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeTo(Object obj, ChipGroupCheckListener listener) {
        this.messageSchema.getClass();
        GroupContext.fail(obj);
        throw null;
    }
}
