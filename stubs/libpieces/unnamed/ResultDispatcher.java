package unnamed;

/** Stands in for the missing library object that delivers a load result (DispatchRunnable kind 18). */
public interface ResultDispatcher {
    void deliver(LoadResult result);
}
