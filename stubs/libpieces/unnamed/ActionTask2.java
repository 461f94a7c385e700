// Stands in for a bundled library's task base class that IntentLaunchTask extends: only the members called.
package unnamed;

public abstract class ActionTask2 {
    /** Runs the task. */
    public abstract void execute();
}
