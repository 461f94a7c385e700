/*
 * Loading this class sets NONE to 0 and runs SharedState.INSTANCE.initialize().
 */
package unnamed;

public abstract class Flags {
    public static final int NONE;

    static {
        // Because NONE is assigned here rather than as a constant, reading it triggers this
        // initialization.
        NONE = 0;
        SharedState.INSTANCE.initialize();
    }

}
