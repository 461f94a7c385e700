package unnamed;

/**
 * Tells whether two user names name the same user: equal ignoring case, or both null.
 */
public final class UsernameMatcher {
    public static final UsernameMatcher INSTANCE = new UsernameMatcher();

    public boolean matches(String name, String other) {
        // A null name matches only null; "Bob" matches "bob".
        return name == null ? other == null : name.equalsIgnoreCase(other);
    }
}
