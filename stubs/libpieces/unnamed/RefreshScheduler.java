package unnamed;

/** Stands in for a library's refresh schedule: whether it is ready, the clock, and the refresh check. */
public final class RefreshScheduler {
    public boolean ready;
    public long currentTime;
    public Object schedule;

    public void prepare() {
    }

    public boolean needsRefresh(Object schedule, long due) {
        return false;
    }
}
