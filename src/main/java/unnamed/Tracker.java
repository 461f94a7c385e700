package unnamed;

/**
 * The login generation: it moves on at each login, so requests that started before it record no
 * login state.
 */
public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public volatile int generation;
    public volatile Boolean loggedIn;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        // Requests that hold the old generation now fail the check in update, so their late
        // answers change nothing.
        generation++;
    }

    /** The login state a request of the given generation found; older generations are ignored. */
    public synchronized void update(int generation, boolean loggedIn) {
        if (generation == this.generation) {
            this.loggedIn = loggedIn;
        }
    }
}
