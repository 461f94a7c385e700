/*
 * Caches one protobuf schema per message class in a process-wide singleton. On a miss it checks
 * that the class is a generated message and asks the message-info factory for its description. It
 * then builds a SetWireSchema when bit 2 of the info flags is set, or a MessageSchemaImpl schema
 * otherwise. Lite or full handlers are picked by whether the class extends GeneratedLiteMessage.
 * Concurrent misses may each build a schema, but putIfAbsent keeps the first stored, so callers
 * share one instance per class.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {

    public static final SchemaCache instance = new SchemaCache();
    /**
     * Keyed by message class; ConcurrentHashMap lets any thread read without locking.
     */
    public final ConcurrentHashMap schemas = new ConcurrentHashMap<>();
    public final IntCallbackBase schemaFactory = new IntCallbackBase(0);

    public final ProtoSchema getSchema(Class message) {
        ProtoInternal.checkNotNull(message, "messageType");
        ProtoSchema schema = (ProtoSchema) this.schemas.get(message);
        if (schema == null) {
            IntCallbackBase schemaFactory = this.schemaFactory;
            Class generatedMessageClass = SchemaUtils.generatedMessageClass;
            // A class is rejected only if it extends neither GeneratedLiteMessage nor the full
            // generated class. When SchemaUtils.generatedMessageClass is null, every non-lite
            // class passes this check.
            if (!GeneratedLiteMessage.class.isAssignableFrom(message) && (generatedMessageClass = SchemaUtils.generatedMessageClass) != null && !generatedMessageClass.isAssignableFrom(message)) {
                Failures.invalidArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }

            ProtoMessageInfo messageInfo = ((MessageInfoFactoryChain) schemaFactory.messageInfoFactory).messageInfoFor(message);
            // Bit 2 of the flags selects SetWireSchema, which takes only unknown-field and
            // extension handlers plus the default instance. For example, flags 3 has bit 2 set and
            // flags 1 does not.
            if ((messageInfo.flags & 2) == 2) {
                if (GeneratedLiteMessage.class.isAssignableFrom(message)) {
                    UnknownFieldsSchema unknownFields = SchemaUtils.liteUnknownFields;
                    ExtensionHandler extensionHandler = ExtensionSchemas.lite;
                    AbstractLiteMessage defaultInstance = messageInfo.defaultInstance;
                    schema = new SetWireSchema(unknownFields, extensionHandler, defaultInstance);
                } else {
                    UnknownFieldsSchema unknownFields = SchemaUtils.fullUnknownFields;
                    ExtensionHandler extensionHandler = ExtensionSchemas.full;
                    // A null full extension handler is reported through ErrorLog and null is
                    // returned instead of building a schema with it.
                    if (extensionHandler == null) {
                        ErrorLog.failWith("Protobuf runtime is not correctly loaded.");
                        return null;
                    }

                    AbstractLiteMessage defaultInstance = messageInfo.defaultInstance;
                    schema = new SetWireSchema(unknownFields, extensionHandler, defaultInstance);
                }
            } else if (GeneratedLiteMessage.class.isAssignableFrom(message)) {
                InstanceFactory instanceFactory = NewInstanceSchemas.lite;
                ListFieldHandler listHandler = ListFieldSchemas.lite;
                UnknownFieldsSchema unknownFields = SchemaUtils.liteUnknownFields;
                // Extension support is left out (null) when the syntax ordinal is 1; the full
                // branch below does the same but also reports a missing full handler.
                ExtensionHandler extensionHandler = Ordinals.ordinal(messageInfo.getSyntax()) != 1 ? ExtensionSchemas.lite : null;
                MapFieldHandler mapHandler = MapFieldSchemas.lite;
                if (!(messageInfo instanceof ProtoMessageInfo)) {
                    int[] intTable = MessageSchemaImpl.intTable;
                    ErrorLog.fail();
                    return null;
                }

                schema = MessageSchemaImpl.newSchema(messageInfo, instanceFactory, listHandler, unknownFields, extensionHandler, mapHandler);
            } else {
                InstanceFactory instanceFactory = NewInstanceSchemas.full;
                ListFieldHandler listHandler = ListFieldSchemas.full;
                UnknownFieldsSchema unknownFields = SchemaUtils.fullUnknownFields;
                ExtensionHandler extensionHandler;
                if (Ordinals.ordinal(messageInfo.getSyntax()) != 1) {
                    extensionHandler = ExtensionSchemas.full;
                    if (extensionHandler == null) {
                        ErrorLog.failWith("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                } else {
                    extensionHandler = null;
                }

                MapFieldHandler mapHandler = MapFieldSchemas.full;
                if (!(messageInfo instanceof ProtoMessageInfo)) {
                    int[] intTable = MessageSchemaImpl.intTable;
                    ErrorLog.fail();
                    return null;
                }

                schema = MessageSchemaImpl.newSchema(messageInfo, instanceFactory, listHandler, unknownFields, extensionHandler, mapHandler);
            }

            // If another thread stored a schema for this class first, that one is returned and the
            // newly built one is discarded.
            ProtoSchema previous = (ProtoSchema) this.schemas.putIfAbsent(message, schema);
            if (previous != null) {
                schema = previous;
            }
        }

        return schema;
    }
}
