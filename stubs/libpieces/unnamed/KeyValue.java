package unnamed;

/** Stands in for the component library's library-version entry (name, value). */
public final class KeyValue {
    public final String name;
    public final String value;

    public KeyValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
