// Stands in for a bundled library's failure handler base (renamed FailureHandler): it is released when done and passes errors on.
package unnamed;

public abstract class FailureHandler {
    /** Lets go of what the handler holds. */
    public abstract void onRelease();

    /** Passes t on. */
    public abstract void propagate(Throwable t);
}
