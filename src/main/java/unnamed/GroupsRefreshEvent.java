package unnamed;

/** Asks the group list to reload from the groups provider. */
public final class GroupsRefreshEvent {
}
