/*
 * A value type for one session record: two session ids, an index, an event timestamp, a
 * data-collection status and two installation credentials, all held in final fields. equals,
 * hashCode and toString cover all seven fields in declaration order.
 */
package unnamed;

public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionStatus dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) other;
        // The three id and token strings compare through ConfigLoader.safeEquals.
        // dataCollectionStatus and firebaseInstallationId are dereferenced directly, so they must
        // be non-null on this object.
        return ConfigLoader.safeEquals(this.sessionId, sessionInfo.sessionId) && ConfigLoader.safeEquals(this.firstSessionId, sessionInfo.firstSessionId) && this.sessionIndex == sessionInfo.sessionIndex && this.eventTimestampUs == sessionInfo.eventTimestampUs && this.dataCollectionStatus.equals(sessionInfo.dataCollectionStatus) && this.firebaseInstallationId.equals(sessionInfo.firebaseInstallationId) && ConfigLoader.safeEquals(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken);
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode on every object field, so each must be non-null. Fields are
        // folded in declaration order with 31 as the multiplier, starting from sessionId * 31.
        return this.firebaseAuthenticationToken.hashCode() + (this.firebaseInstallationId.hashCode() + (this.dataCollectionStatus.hashCode() + HashUtil.combineLong(HashUtil.combineInt(this.sessionIndex, (this.firstSessionId.hashCode() + (this.sessionId.hashCode() * 31)) * 31, 31), this.eventTimestampUs, 31)) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionInfo(sessionId=");
        sb.append(this.sessionId);
        sb.append(", firstSessionId=");
        sb.append(this.firstSessionId);
        sb.append(", sessionIndex=");
        sb.append(this.sessionIndex);
        sb.append(", eventTimestampUs=");
        sb.append(this.eventTimestampUs);
        sb.append(", dataCollectionStatus=");
        sb.append(this.dataCollectionStatus);
        sb.append(", firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        // appendAndClose adds the token and the closing parenthesis, giving
        // SessionInfo(sessionId=..., ..., firebaseAuthenticationToken=...).
        return HashUtil.appendAndClose(sb, this.firebaseAuthenticationToken, ')');
    }
}
