// Stands in for the bundled Glide DataFetcher (renamed DataFetcher; its data source as an int): loads a model's data for a decoder.
package unnamed;

public interface DataFetcher {
    /** Where the data comes from (Glide's DataSource ordinal). */
    int getDataSource();

    Class getDataClass();

    void cleanup();

    void cancel();

    void loadData(Priority priority, DataCallback callback);
}
