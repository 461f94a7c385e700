package unnamed;

/** Stands in for protobuf-lite's InvalidProtocolBufferException: an IOException with the given message. */
public class ProtoException extends java.io.IOException {
    public ProtoException(String message) {
        super(message);
    }

    /** An embedded string or message claimed a negative size. */
    public static ProtoException negativeSize() {
        return new ProtoException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    /** The input ended in the middle of a field. */
    public static ProtoException truncatedMessage() {
        return new ProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
}
