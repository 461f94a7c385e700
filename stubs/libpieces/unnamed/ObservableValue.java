// Stands in for a bundled library's lifecycle/LiveData internals, which VersionGatedConsumer names: only the members called.
package unnamed;

public class ObservableValue {
    public int version;
}
