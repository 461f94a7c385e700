package unnamed;

/**
 * Posted once the user has logged out.
 */
public final class LogoutEvent {
}
