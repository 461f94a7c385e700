/*
 * Tracks a read window over a byte range and narrows it with nested limits. pushLimit sets a limit
 * measured from the start offset and pulls bufferEnd back so reads stop at that limit. The bytes
 * it hides are kept in pendingAdjustment.
 */
package unnamed;

public final class ByteArrayDecoder extends BaseDecoder {
	public final int initialOffset;
	public int currentLimit;
	public int bufferEnd;
	public final int bufferStart;
	public int pendingAdjustment;

	public ByteArrayDecoder(final byte[] buffer, final int offset, final int length, final boolean immutable) {
		this.currentLimit = Integer.MAX_VALUE;
		this.bufferEnd = offset + length;
		this.bufferStart = offset;
		this.initialOffset = offset;
	}

	/**
	 * Counts the bytes read from the start offset given to the constructor.
	 */
	@Override
	public final int getTotalBytesRead() {
		return this.bufferStart - this.initialOffset;
	}

	/**
	 * Example: offset 10 and length 100 give bufferEnd 110. pushLimit(30) with nothing read sets
	 * the limit to 30, pendingAdjustment to 70 and bufferEnd to 40, and returns the earlier limit,
	 * Integer.MAX_VALUE.
	 */
	@Override
	public final int pushLimit(final int byteLimit) throws ProtoException {
		if (byteLimit < 0) {
			throw ProtoException.negativeSize();
		} else {
			final int newLimit = byteLimit + this.getTotalBytesRead();
			// A sum below zero means byteLimit plus the bytes read overflowed int.
			if (newLimit < 0) {
				throw new ProtoException("Failed to parse the message.");
			} else {
				final int currentLimit = this.currentLimit;
				if (newLimit > currentLimit) {
					throw ProtoException.truncatedMessage();
				} else {
					this.currentLimit = newLimit;
					// The previous trim is undone first so that the new trim is measured from the
					// true end.
					this.bufferEnd += this.pendingAdjustment;
					final int bufferEnd = this.bufferEnd;
					final int initialOffset = this.initialOffset;
					final int bufferLength = bufferEnd - initialOffset;
					final int currentLimit2 = this.currentLimit;
					if (bufferLength > currentLimit2) {
						this.pendingAdjustment = bufferEnd - initialOffset - currentLimit2;
						this.bufferEnd -= this.pendingAdjustment;
					} else {
						this.pendingAdjustment = 0;
					}
					return currentLimit;
				}
			}
		}
	}
}
