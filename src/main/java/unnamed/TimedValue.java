package unnamed;

/**
 * A value with the elapsedRealtime until which it may be used.
 */
public final class TimedValue {
    public final Object value;
    /**
     * A deadline in elapsedRealtime milliseconds, not wall-clock time.
     */
    public final long time;

    public TimedValue(Object value, long time) {
        this.value = value;
        this.time = time;
    }
}
