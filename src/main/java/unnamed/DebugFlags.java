package unnamed;

/**
 * The debug settings object; its callers only check that it is there.
 */
public final class DebugFlags {
    /**
     * The single shared instance; the private constructor allows no other.
     */
    public static final DebugFlags instance = new DebugFlags();

    private DebugFlags() {
    }

    /** Names the tag of the log line that follows (the billing code's TAG); the log keeps no tag. */
    public static void log(String tag) {
    }
}
