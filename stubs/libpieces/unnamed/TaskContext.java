// Stands in for a bundled library's task context type that IntentLaunchTask is given (no members are called).
package unnamed;

public interface TaskContext {
}
