package unnamed;

/**
 * Posted once a user has logged in.
 */
public final class LoginEvent {

    public final String username;

    public LoginEvent(String username) {
        this.username = username;
    }
}
