// Stands in for a bundled library's protobuf-lite input reader base (CodedInputStream), which ByteArrayDecoder extends: only the members called.
package unnamed;

public abstract class BaseDecoder {
    /** Bytes read since the reader was made. */
    public abstract int getTotalBytesRead();

    /** Limits reading to byteLimit more bytes; gives the limit it replaces. */
    public abstract int pushLimit(int byteLimit) throws ProtoException;
}
