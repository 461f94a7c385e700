package unnamed;

/** Stands in for protobuf-lite's InvalidProtocolBufferException: an IOException with the given message. */
public class ProtoException extends java.io.IOException {
    public ProtoException(String message) {
        super(message);
    }
}
