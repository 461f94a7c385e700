// Stands in for a bundled library's handle of a job's child (kotlinx.coroutines' ChildHandle under another name), which
// CancellableJob.attachChild gives and NonDisposableHandle implements: only the members called.
package unnamed;

public interface ChildHandle extends DisposableHandle {
    /** Tells the parent that the child was cancelled with the cause; true when the parent takes the cause. */
    boolean childCancelled(Throwable cause);

    /** The parent job, if any. */
    CancellableJob getParent();
}
