package unnamed;

/** BaseFuture that completes with a null result */
public final class NullResultFuture extends BaseFuture {
    /**
     * The argument is ignored. Only the first completion wins: the call succeeds only while the
     * value is still null, and returns false afterwards.
     */
    public final boolean setNullResult(Object v) {
        if (BaseFuture.HELPER.casValue(this, null, BaseFuture.NULL_RESULT)) {
            BaseFuture.complete(this);
            return true;
        }
        return false;
    }
}
