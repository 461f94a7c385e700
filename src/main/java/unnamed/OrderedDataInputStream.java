/*
 * Wraps any InputStream in a DataInputStream and reads primitives in a switchable byte order while
 * counting consumed bytes in mPosition. mByteOrder starts big-endian; readShort,
 * readUnsignedShort, readInt and readLong assemble bytes themselves in that order, readFloat and
 * readDouble reuse readInt and readLong, and readChar and readUTF defer to DataInputStream, so
 * they stay big-endian. Mark, reset, skipBytes and readLine are not supported, with skipFully
 * taking skipBytes' place. Most readers advance mPosition before reading, so it counts requested
 * bytes even when the read then fails.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class OrderedDataInputStream extends InputStream implements DataInput {
    /**
     * Copies of the two ByteOrder constants; the readers compare mByteOrder to them by reference,
     * which works because ByteOrder has only these two instances.
     */
    public static final ByteOrder BIG_ENDIAN;
    public static final ByteOrder LITTLE_ENDIAN;
    /**
     * Scratch space for skipFully, allocated on first fallback and reused afterwards.
     */
    public byte[] mSkipBuffer;
    /**
     * Chooses how multi-byte values are assembled; a null order makes the multi-byte readers log
     * and return 0.
     */
    public ByteOrder mByteOrder;
    public final DataInputStream mDataInputStream;
    /**
     * Running count of bytes consumed, starting at 0.
     */
    public int mPosition;

    public OrderedDataInputStream(final InputStream inputStream) {
        this(inputStream, 0);
    }

    // the int argument is not used; reading always starts big-endian
    public OrderedDataInputStream(final InputStream inputStream, final int ignored) {
        this.mByteOrder = ByteOrder.BIG_ENDIAN;
        this.mDataInputStream = new DataInputStream(inputStream);
        this.mDataInputStream.mark(0);
        this.mPosition = 0;
        this.mByteOrder = ByteOrder.BIG_ENDIAN;
    }

    public OrderedDataInputStream(final byte[] array) {
        this(new ByteArrayInputStream(array), 0);
    }

    public final void skipFully(final int byteCount) throws IOException {
        int skipped = 0;
        while (skipped < byteCount) {
            final int remaining = byteCount - skipped;
            int count;
            // skip may return 0 before the end of the stream, so a non-positive result falls back
            // to reading at most 8192 bytes into mSkipBuffer, and only a read of -1 counts as end
            // of stream; e.g. skipping 10000 bytes where skip keeps returning 0 reads 8192 and
            // then 1808.
            final int skippedNow = count = (int)this.mDataInputStream.skip(remaining);
            if (skippedNow <= 0) {
                if (this.mSkipBuffer == null) {
                    this.mSkipBuffer = new byte[8192];
                }
                if ((count = this.mDataInputStream.read(this.mSkipBuffer, 0, Math.min(8192, remaining))) == -1) {
                    throw new EOFException(HashUtil.format(byteCount, "Reached EOF while skipping ", " bytes."));
                }
            }
            skipped += count;
        }
        // Added once after the whole skip, so an EOFException leaves mPosition unchanged even
        // though some bytes were consumed.
        this.mPosition += skipped;
    }

    @Override
    public final int available() throws IOException {
        return this.mDataInputStream.available();
    }

    @Override
    public final void mark(final int readLimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public final int read() throws IOException {
        ++this.mPosition;
        return this.mDataInputStream.read();
    }

    @Override
    public final boolean readBoolean() throws IOException {
        ++this.mPosition;
        return this.mDataInputStream.readBoolean();
    }

    @Override
    public final byte readByte() throws IOException {
        ++this.mPosition;
        // Reads the raw int so that -1 at end of stream raises EOFException instead of turning
        // into the byte value -1.
        final int read = this.mDataInputStream.read();
        if (read < 0) {
            throw new EOFException();
        }
        return (byte)read;
    }

    @Override
    public final char readChar() throws IOException {
        this.mPosition += 2;
        return this.mDataInputStream.readChar();
    }

    @Override
    public final double readDouble() throws IOException {
        return Double.longBitsToDouble(this.readLong());
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(this.readInt());
    }

    @Override
    public final void readFully(final byte[] array) throws IOException {
        this.mPosition += array.length;
        this.mDataInputStream.readFully(array);
    }

    @Override
    public final void readFully(final byte[] array, final int offset, final int length) throws IOException {
        this.mPosition += length;
        this.mDataInputStream.readFully(array, offset, length);
    }

    @Override
    public final int readInt() throws IOException {
        this.mPosition += 4;
        final InputStream mDataInputStream = this.mDataInputStream;
        final int read = mDataInputStream.read();
        final int read2 = mDataInputStream.read();
        final int read3 = mDataInputStream.read();
        final int read4 = mDataInputStream.read();
        // ORing the four results goes negative only if some read returned -1, so one test catches
        // end of stream at any byte.
        if ((read | read2 | read3 | read4) < 0) {
            throw new EOFException();
        }
        if (this.mByteOrder == OrderedDataInputStream.LITTLE_ENDIAN) {
            // Example: bytes 01 02 03 04 give 0x04030201 here and 0x01020304 in the big-endian
            // branch.
            return (read4 << 24) + (read3 << 16) + (read2 << 8) + read;
        }
        if (this.mByteOrder == OrderedDataInputStream.BIG_ENDIAN) {
            return (read << 24) + (read2 << 16) + (read3 << 8) + read4;
        }
        ErrorLog.log(this.mByteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final String readLine() {
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override
    public final long readLong() throws IOException {
        this.mPosition += 8;
        final InputStream mDataInputStream = this.mDataInputStream;
        final int read = mDataInputStream.read();
        final int read2 = mDataInputStream.read();
        final int read3 = mDataInputStream.read();
        final int read4 = mDataInputStream.read();
        final int read5 = mDataInputStream.read();
        final int read6 = mDataInputStream.read();
        final int read7 = mDataInputStream.read();
        final int read8 = mDataInputStream.read();
        if ((read | read2 | read3 | read4 | read5 | read6 | read7 | read8) < 0) {
            throw new EOFException();
        }
        if (this.mByteOrder == OrderedDataInputStream.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting, because an int shift of 32 or more
            // would wrap its distance; otherwise the layout mirrors readInt.
            return ((long)read8 << 56) + ((long)read7 << 48) + ((long)read6 << 40) + ((long)read5 << 32) + ((long)read4 << 24) + ((long)read3 << 16) + ((long)read2 << 8) + read;
        }
        if (this.mByteOrder == OrderedDataInputStream.BIG_ENDIAN) {
            return ((long)read << 56) + ((long)read2 << 48) + ((long)read3 << 40) + ((long)read4 << 32) + ((long)read5 << 24) + ((long)read6 << 16) + ((long)read7 << 8) + read8;
        }
        ErrorLog.log(this.mByteOrder, "Invalid byte order: ");
        return 0L;
    }

    @Override
    public final short readShort() throws IOException {
        this.mPosition += 2;
        final InputStream mDataInputStream = this.mDataInputStream;
        final int read = mDataInputStream.read();
        final int read2 = mDataInputStream.read();
        if ((read | read2) < 0) {
            throw new EOFException();
        }
        if (this.mByteOrder == OrderedDataInputStream.LITTLE_ENDIAN) {
            // The cast to short makes values of 0x8000 and above negative, e.g. bytes FF FF give
            // -1, where readUnsignedShort gives 65535.
            return (short)((read2 << 8) + read);
        }
        if (this.mByteOrder == OrderedDataInputStream.BIG_ENDIAN) {
            return (short)((read << 8) + read2);
        }
        ErrorLog.log(this.mByteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final String readUTF() throws IOException {
        this.mPosition += 2;
        return this.mDataInputStream.readUTF();
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        ++this.mPosition;
        return this.mDataInputStream.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        this.mPosition += 2;
        final InputStream mDataInputStream = this.mDataInputStream;
        final int read = mDataInputStream.read();
        final int read2 = mDataInputStream.read();
        if ((read | read2) < 0) {
            throw new EOFException();
        }
        if (this.mByteOrder == OrderedDataInputStream.LITTLE_ENDIAN) {
            // No cast is applied, so the result stays within 0 to 65535.
            return (read2 << 8) + read;
        }
        if (this.mByteOrder == OrderedDataInputStream.BIG_ENDIAN) {
            return (read << 8) + read2;
        }
        ErrorLog.log(this.mByteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override
    public final int skipBytes(final int byteCount) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    @Override
    public final int read(final byte[] array, final int offset, final int length) throws IOException {
        // mPosition grows by the count the stream actually returned, not by the requested length.
        final int read = this.mDataInputStream.read(array, offset, length);
        this.mPosition += read;
        return read;
    }

    static {
        BIG_ENDIAN = ByteOrder.BIG_ENDIAN;
        LITTLE_ENDIAN = ByteOrder.LITTLE_ENDIAN;
    }
}
