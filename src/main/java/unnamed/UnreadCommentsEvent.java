package unnamed;

/**
 * Posted when the unread comment or message counts change.
 */
public final class UnreadCommentsEvent {
}
