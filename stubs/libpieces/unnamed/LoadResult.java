package unnamed;

/** Stands in for the missing library load result that ResultDispatcher delivers. */
public final class LoadResult {
}
