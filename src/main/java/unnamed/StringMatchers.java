package unnamed;

/**
 * String tests that take a null subject as no match.
 */
public enum StringMatchers {

    PREFIX;

    public boolean matches(String subject, String prefix) {
        // Only the subject may be null; String.startsWith throws NullPointerException on a null
        // prefix.
        return subject != null && subject.startsWith(prefix);
    }
}
