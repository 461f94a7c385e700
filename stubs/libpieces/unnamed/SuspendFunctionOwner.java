// Stands in for a bundled coroutines-based class (renamed SuspendFunctionOwner) whose suspending function SuspendContinuation5 resumes.
package unnamed;

public interface SuspendFunctionOwner {
    Object resume(Object argument, ContinuationHandle continuation);
}
