package unnamed;

/**
 * Where a group is picked (PickGroupContext), numbered from 1 as GroupsFragment reads them.
 */
public final class GroupContext {

    private static final String[] NAMES = {"MAIN_NAVIGATE", "PREFS_HOMEPAGE", "SUBMIT",
            "WIDGET_CONFIGURE", "ADD_PUSH_SUBSCRIPTION", "ADD_TOPIC_FILTER"};

    private GroupContext() {
    }

    public static String nameOf(int context) {
        // Contexts start at 1, so 1 gives MAIN_NAVIGATE. A value of 0 or above 6 throws
        // ArrayIndexOutOfBoundsException.
        return NAMES[context - 1];
    }
}
