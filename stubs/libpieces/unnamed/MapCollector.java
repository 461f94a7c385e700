// Stands in for a bundled coroutines-based class (renamed MapCollector) whose suspending collect ResumableContinuation resumes.
package unnamed;

public interface MapCollector {
    Object collect(SuspendLambdaBase continuation);
}
