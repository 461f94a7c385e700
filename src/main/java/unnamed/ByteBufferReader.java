/*
 * Reads bytes and fixed-size big-endian values from a ByteBuffer for a header parser, and feeds an
 * optional integer into a message digest. The no-argument form allocates a reusable four-byte
 * buffer that updateDigest rewrites under a lock each time.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class ByteBufferReader implements HeaderReader, DigestKeyUpdater {
    public final ByteBuffer buffer;

    public ByteBufferReader() {
        buffer = ByteBuffer.allocate(Integer.BYTES);
    }

    public ByteBufferReader(ByteBuffer buffer) {
        this.buffer = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public short readUnsignedByte() throws EndOfDataException {
        ByteBuffer buffer = this.buffer;
        // Masking with 0xFF turns the signed byte into 0 to 255; an exhausted buffer throws
        // instead of returning a sentinel.
        if (buffer.remaining() < 1) throw new EndOfDataException();
        else return (short) (buffer.get() & 0xFF);
    }

    @Override
    public int readUnsignedShort() throws EndOfDataException {
        // Java evaluates the left operand first, so the first byte read becomes the high byte. For
        // example, bytes 0x12 then 0x34 give 0x1234.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public int readBytes(int length, byte[] target) {
        ByteBuffer buffer = this.buffer;
        int readBytes = Math.min(length, buffer.remaining());
        // Returns -1 both when the buffer is exhausted and when length is 0, and otherwise copies
        // as many bytes as remain, up to length.
        if (readBytes == 0) return -1;
        buffer.get(target, 0, readBytes);
        return readBytes;
    }

    @Override
    public long skip(long count) {
        ByteBuffer buffer = this.buffer;
        // The skip is clamped to the bytes remaining, so a large count just moves the position to
        // the end; the int cast is safe because remaining is an int.
        int skipped = (int) Math.min(buffer.remaining(), count);
        ((Buffer) buffer).position(buffer.position() + skipped);
        return skipped;
    }

    @Override
    public void updateDigest(byte[] tmp, Object o, MessageDigest messageDigest) {
        Integer orientation = (Integer) o;
        // A null value leaves the digest untouched, including the tmp bytes.
        if (orientation == null) return;
        messageDigest.update(tmp);
        // The four-byte buffer is shared across calls, so it is rewound and rewritten under its
        // own lock to keep concurrent callers from mixing their bytes.
        synchronized (buffer) {
            ((Buffer) buffer).position(0);
            messageDigest.update(buffer.putInt(orientation).array());
        }
    }
}
