// Stands in for a bundled library's value consumer, which VersionGatedConsumer names: only the members called.
package unnamed;

public interface ValueConsumer {
    void accept(Object a0);
}
