/*
 * Ordered data input stream that jumps to absolute byte offsets: forward by skipping, and backward
 * by resetting to the start and skipping again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableExifStream extends OrderedDataInputStream {
    public SeekableExifStream(final InputStream in) {
        super(in);
        if (!in.markSupported()) {
            ErrorLogger.throwIllegalArgument("Cannot create SeekableByteOrderedDataInputStream with stream "
                    + "that does not support mark/reset");
            throw null;
        }
        // Marks the start with the largest read limit, so reset can return there however many
        // bytes have been read; this is why streams that cannot mark are rejected above.
        this.in.mark(Integer.MAX_VALUE);
    }

    public SeekableExifStream(final byte[] bytes) {
        super(bytes);
        in.mark(Integer.MAX_VALUE);
    }

    public final void skipTo(long offset) throws IOException {
        long bytesToSkip = offset - position;
        // Going backward, reset rewinds to the mark at offset 0, so the whole offset has to be
        // skipped. Example: at position 100, skipTo(40) resets and skips 40, while skipTo(140)
        // skips 40 from the current position.
        if (position > offset) {
            position = 0;
            in.reset();
            bytesToSkip = offset;
        }
        skipFully((int) bytesToSkip);
    }
}
