// Stands in for a bundled library's Compose snapshot observer internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class ChannelSubscription {
    public ChannelSubscription(Object a0, Object a1) {}
}
