// Stands in for a bundled library's image header reader (Glide's DefaultImageHeaderParser.Reader), which ByteBufferReader implements: only the members called.
package unnamed;

public interface HeaderReader {
    short readUnsignedByte() throws EndOfDataException;

    int readUnsignedShort() throws EndOfDataException;

    /** Reads up to length bytes into target; -1 when none are left. */
    int readBytes(int length, byte[] target);

    long skip(long count);
}
