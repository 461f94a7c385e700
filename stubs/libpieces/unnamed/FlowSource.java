// Stands in for a bundled kotlinx.coroutines flow (renamed FlowSource) whose suspending collect SuspendContinuation resumes.
package unnamed;

public interface FlowSource {
    Object collect(Object collector, ContinuationHandle continuation);
}
