package unnamed;

/** Stands in for the event store's metadata row (name, value) of one event. */
public final class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
