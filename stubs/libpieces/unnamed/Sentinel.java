// Stands in for the bundled androidx.concurrent AbstractResolvableFuture.Listener (renamed Sentinel): a future's listener list, with the marker CLEARED for one whose listeners have run.
package unnamed;

public final class Sentinel {
    public static final Sentinel CLEARED = new Sentinel();
}
