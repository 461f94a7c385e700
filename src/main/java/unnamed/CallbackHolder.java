/*
 * Holds one CallbackHandler together with a guard, cache key, value, callback, index and option
 * flags, forwarding work to the handler until release drops it.
 */
package unnamed;

public final class CallbackHolder {
    public Guard guard;
    public Cache callback;
    public int index;

    public CacheKey key;

    public CallbackHandler handler;

    public CacheValue value;

    public int flags;

    public CallbackHolder(CallbackHandler handler) {
        this.handler = handler;
    }

    /**
     * True only when a handler is attached and the guard exists and reports active; a missing
     * guard counts as inactive.
     */
    public final boolean dispatch() {
        CallbackHandler handler = this.handler;
        if (handler == null) {
            return false;
        }
        Guard guard = this.guard;
        return (guard != null ? guard.isActive() : false) && handler != null;
    }

    public final HandleResult handle(Object obj) {
        CallbackHandler handler = this.handler;
        if (handler != null) {
            HandleResult result = handler.handle(this, obj);
            // A null result from the handler, like a missing handler, becomes IGNORED, so callers
            // never receive null.
            return result == null ? HandleResult.IGNORED : result;
        }
        return HandleResult.IGNORED;
    }

    /**
     * Detaches the handler before clearing references; guard, index and flags keep their values,
     * and later dispatch calls return false.
     */
    public final void release() {
        CallbackHandler handler = this.handler;
        if (handler != null) {
            handler.detach();
        }
        this.handler = null;
        this.key = null;
        this.callback = null;
        this.value = null;
    }

    public final void setOptionFlag(boolean z) {
        int i = this.flags;
        // Sets or clears bit 0x20; -33 is the mask with only that bit off.
        this.flags = z ? i | 0x20 : i & (-33);
    }
}
