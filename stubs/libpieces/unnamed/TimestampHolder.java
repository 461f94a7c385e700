package unnamed;

/** Stands in for a library's last-refresh timestamp and refresh interval. */
public final class TimestampHolder {
    public long timestamp;
    public long interval;

    public static long advance(long now, long previous) {
        return Math.max(now, previous);
    }
}
