package unnamed;

/**
 * The debug settings object; its callers only check that it is there.
 */
public final class DebugFlags {
    public static final DebugFlags instance = new DebugFlags();

    private DebugFlags() {
    }
}
