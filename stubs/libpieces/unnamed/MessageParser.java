// Stands in for the bundled protobuf-lite GeneratedMessageLite.DefaultInstanceBasedParser (renamed MessageParser): the parser of a message type, made from its default instance.
package unnamed;

public final class MessageParser {
    public final ProtoMessage defaultInstance;

    public MessageParser(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
