// Stands in for a bundled library's target type (renamed SinkTarget) that a ThrowableSink holds until released.
package unnamed;

public interface SinkTarget {
}
