// Stands in for a bundled library's clock base class that ElapsedRealtimeClock extends: only the members called.
package unnamed;

public abstract class NanoClock {
    /** The clock's time in nanoseconds. */
    public abstract long nanoTime();
}
