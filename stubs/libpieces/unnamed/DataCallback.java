// Stands in for the bundled Glide DataFetcher.DataCallback (renamed DataCallback): told when a fetcher's data is ready or failed.
package unnamed;

public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
