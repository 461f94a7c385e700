// Stands in for a bundled library's value consumer, which VersionGatedConsumer names: only the members called.
package unnamed;

public class ValueConsumer {
    public void accept(Object a0) {}
}
