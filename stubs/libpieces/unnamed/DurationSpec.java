// Stands in for the bundled Compose VectorizedAnimationSpec (renamed DurationSpec): an animation spec that tells how long it runs between two vectors.
package unnamed;

public interface DurationSpec {
    /** The run time in nanoseconds from initial to target at the given start velocity. */
    long computeDuration(ValueVector initial, ValueVector target, ValueVector velocity);
}
