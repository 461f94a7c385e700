// Stands in for a bundled library's internal type, which VersionGatedConsumer names: only the members called.
package unnamed;

public class ObservableValue {
    public int version;
}
