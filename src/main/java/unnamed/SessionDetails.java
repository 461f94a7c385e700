/*
 * Immutable session record: the session id, the first session's id, an index, and a start time in
 * microseconds, compared by value. One constructor checks that deserialization saw all four
 * fields, and the other sets them directly.
 */
package unnamed;

public final class SessionDetails {
	public static final SerializerHolder Companion = new SerializerHolder();
	public final String sessionId;
	public final String firstSessionId;
	public final int sessionIndex;
	public final long sessionStartTimestampUs;

	public SessionDetails(int seenFields, String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
		// Bits 0 to 3 of seenFields flag the four fields and all must be set. For example 7 (bit 3
		// clear) gives 7 & 15 = 7, so a missing-field exception is raised.
		if (15 != (seenFields & 15)) {
			CommonUtils.throwMissingFieldException(seenFields, 15, ParcelableSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.sessionId = sessionId;
		this.firstSessionId = firstSessionId;
		this.sessionIndex = sessionIndex;
		this.sessionStartTimestampUs = sessionStartTimestampUs;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SessionDetails)) {
			return false;
		}
		SessionDetails sessionDetails = (SessionDetails) obj;
		// The ids are compared through ConfigLoader.areEqual, and the index and timestamp with ==.
		if (!ConfigLoader.areEqual(this.sessionId, sessionDetails.sessionId) || !ConfigLoader.areEqual(this.firstSessionId, sessionDetails.firstSessionId)) {
			return false;
		}
		if (this.sessionIndex == sessionDetails.sessionIndex) {
			return this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Calls hashCode on both ids, so both must be non-null here. The index is mixed in by
		// GroupContext.mixHash, and the timestamp's hash is added last.
		int hash = GroupContext.mixHash(this.sessionIndex, (this.firstSessionId.hashCode() + (this.sessionId.hashCode() * 31)) * 31, 31);
		long timestamp = this.sessionStartTimestampUs;
		return Long.hashCode(timestamp) + hash;
	}

	@Override
	public final String toString() {
		return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ")";
	}

	/**
	 * Sets the fields with no presence check.
	 */
	public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
		this.sessionId = sessionId;
		this.firstSessionId = firstSessionId;
		this.sessionIndex = sessionIndex;
		this.sessionStartTimestampUs = sessionStartTimestampUs;
	}
}
