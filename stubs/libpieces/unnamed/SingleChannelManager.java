// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public class SingleChannelManager extends SubscriptionManager {
    public SubscriptionChannel channel;
    public HashObjectSet subscribers;
    public Object subscriber;
    public void dispose() {}
}
