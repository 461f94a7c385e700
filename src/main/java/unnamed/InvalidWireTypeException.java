package unnamed;

/** Exception indicating that the protocol message being parsed has an invalid wire type. */
public final class InvalidWireTypeException extends ProtoException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }
}
