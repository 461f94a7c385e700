package unnamed;

/**
 * Addresses on the site.
 */
public final class TildesUrls {

    private TildesUrls() {
    }

    /** The topic list of a group, e.g. "https://tildes.net/~comp". */
    public static String groupUrl(String groupName) {
        return "https://tildes.net/~" + groupName;
    }
}
