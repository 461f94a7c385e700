package unnamed;

/** Stands in for the missing event-bus subscriber interface that NullListener implements (no members are called). */
public interface Subscriber {
}
