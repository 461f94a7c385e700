package unnamed;

/**
 * The user agent the browser's desktop mode sends.
 */
public final class UserAgents {
    private UserAgents() {
    }

    public static String desktop() {
        // A fixed string that does not follow the device or its WebView.
        return "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    }
}
