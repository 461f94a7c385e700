package unnamed;

/** Posted after the server took the change and the groups provider holds it. */
public final class UnsubscribedEvent {
    /**
     * Name of the group the change was for.
     */
    public final String groupName;

    public UnsubscribedEvent(String groupName) {
        this.groupName = groupName;
    }
}
