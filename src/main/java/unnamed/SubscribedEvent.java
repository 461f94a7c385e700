package unnamed;

/** Posted after the server took the change and the groups provider holds it. */
public final class SubscribedEvent {
    /**
     * The group whose subscription changed.
     */
    public final String groupName;

    public SubscribedEvent(String groupName) {
        this.groupName = groupName;
    }
}
