// Stands in for a bundled Compose class with a suspending function of a float (renamed FloatSuspendTask), which SuspendContinuation3 resumes.
package unnamed;

public interface FloatSuspendTask {
    Object run(float value, SuspendLambdaBase continuation);
}
