// Stands in for a bundled library's Compose snapshot observer internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class SubscriptionManager {
    public HashIndex createObserver(Object a0) { return null; }
    public void beginWatch(Object a0) {}
    public void endWatch() {}
}
