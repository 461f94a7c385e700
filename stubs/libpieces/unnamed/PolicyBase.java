// Stands in for a bundled library's retry policy base (renamed PolicyBase): made for a command, it says whether an error is retried.
package unnamed;

public abstract class PolicyBase {
    public final Command command;

    public PolicyBase(Command command) {
        this.command = command;
    }

    /** Whether the command is tried again after error. */
    public abstract boolean shouldRetry(Throwable error);
}
