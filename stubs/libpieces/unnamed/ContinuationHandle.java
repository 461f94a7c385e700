// Stands in for the bundled Kotlin Continuation (renamed ContinuationHandle): where a suspended call goes on.
package unnamed;

public interface ContinuationHandle {
}
