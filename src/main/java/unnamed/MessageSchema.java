/*
 * Message schema whose merge, hash, equality and size work all come from the message's
 * unknown-field set. newInstance derives a fresh mutable message from the stored default instance,
 * and the extension schema is consulted through ExtensionAccess.
 */
package unnamed;

public final class MessageSchema implements SchemaContract {

    public final UnknownFieldSchema unknownFieldLayout;
    public final ExtensionSchemaBase extensions;
    public final AbstractMessage defaultInstance;

    public MessageSchema(UnknownFieldSchema unknownFieldLayout, ExtensionSchemaBase extensions, AbstractMessage defaultInstance) {

        this.unknownFieldLayout = unknownFieldLayout;
        // getClass() serves as a null check, so a null extension schema fails here at
        // construction.
        extensions.getClass();
        this.extensions = extensions;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void mergeFrom(Object target, Object patch) {
        UnknownFieldSchema unknownFieldLayout = this.unknownFieldLayout;
        SchemaHelpers.mergeUnknownFields(unknownFieldLayout, target, patch);
    }

    @Override
    public final void makeImmutable(Object message) {
        UnknownFieldSchema unknownFieldLayout = this.unknownFieldLayout;
        unknownFieldLayout.getClass();

        GeneratedMessage msg = (GeneratedMessage) message;
        UnknownFieldSet fields = msg.unknownFields;
        // Clearing the mutable flag freezes the unknown-field set.
        fields.mutable = false;

        ExtensionSchemaBase extensions = this.extensions;
        extensions.getClass();

        ExtensionAccess.extensionsOf(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object input) {
        ExtensionSchemaBase extensions = this.extensions;
        extensions.getClass();
        ExtensionAccess.extensionsOf(input);
        throw null;
    }

    @Override
    public final GeneratedMessage newInstance() {
        AbstractMessage defaultInst = this.defaultInstance;
        // A generated default instance supplies the new mutable message directly; otherwise one is
        // built partially through its builder.
        if (defaultInst instanceof GeneratedMessage) {
            return ((GeneratedMessage) defaultInst).newMutableInstance();
        }
        return ((MessageBuilder) ((GeneratedMessage) defaultInst).dynamicMethod(5)).buildPartial();
    }

    @Override
    public final int hashCodeOf(GeneratedMessage messageLite) {
        UnknownFieldSchema unknownFieldLayout = this.unknownFieldLayout;
        unknownFieldLayout.getClass();
        // The hash comes from the unknown fields alone, so messages with equal unknown fields hash
        // alike.
        return messageLite.unknownFields.hashCode();
    }

    @Override
    public final void mergeFromReader(Object target, InputReader reader, ExtensionLookup extensionRegistry) {
        UnknownFieldSchema unknownFieldLayout = this.unknownFieldLayout;
        unknownFieldLayout.getClass();

        // Unknown fields are prepared on the target before any reading.
        UnknownFieldSchema.prepareUnknownFields(target);
        ExtensionSchemaBase extensions = this.extensions;
        extensions.getClass();

        target.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int serializedSize(GeneratedMessage input) {
        UnknownFieldSchema unknownFieldLayout = this.unknownFieldLayout;
        unknownFieldLayout.getClass();

        UnknownFieldSet fields = input.unknownFields;
        int size = fields.memoizedSize;
        // -1 marks a size not yet computed; the sum is cached in memoizedSize, and later calls
        // return it without recounting.
        if (size == -1) {
            size = 0;
            for (int i = 0; i < fields.count; i++) {
                int tag = fields.tags[i];
                // The shift drops the low 3 wire-type bits, leaving the field number; tag 26 gives
                // field 3.
                int fieldNum = tag >>> 3;
                Object data = fields.objects[i];
                // Each entry is sized as two field-1 tags, a field-2 tag plus the field number as
                // a varint, and the data as a bytes field 3; if every tag and that varint take one
                // byte, overhead is 4 plus the payload.
                int wireOverhead = OutputSizes.tagSize(1) * 2;
                int tagOverhead = OutputSizes.tagSize(2);
                int fieldOverhead = OutputSizes.varintSize(fieldNum) + tagOverhead + wireOverhead;
                int payload = OutputSizes.bytesFieldSize(3, (ByteChunk) data);
                size += fieldOverhead + payload;
            }
            fields.memoizedSize = size;
        }
        return size;
    }

    @Override
    public final void writeTo(Object target, IntCallbackBase writer) {
        ExtensionSchemaBase extensions = this.extensions;
        extensions.getClass();
        ExtensionAccess.extensionsOf(target);
        throw null;
    }

    @Override
    public final boolean messagesEqual(GeneratedMessage lhs, GeneratedMessage rhs) {
        UnknownFieldSchema unknownFieldLayout = this.unknownFieldLayout;
        unknownFieldLayout.getClass();
        // Equality compares only the unknown-field sets.
        return lhs.unknownFields.equals(rhs.unknownFields);
    }
}
