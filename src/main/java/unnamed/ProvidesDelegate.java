/*
 * Interface for objects that expose an underlying SpanCache delegate.
 */
package unnamed;

public interface ProvidesDelegate {
    SpanCache getDelegate();
}
