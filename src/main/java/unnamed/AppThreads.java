package unnamed;

/**
 * The app's shared executors.
 */
public final class AppThreads {
    /**
     * One shared instance, created when the class first loads.
     */
    public static final NetworkExecutor network = new NetworkExecutor();

    private AppThreads() {
    }
}
