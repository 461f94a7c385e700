package unnamed;

/**
 * Shared no-op handle: disposing does nothing, it has no parent, and it never accepts a child's
 * cancellation.
 */
public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
  public static final NonDisposableHandle instance = new NonDisposableHandle();

  @Override
  public final boolean childCancelled(Throwable th) {
    return false;
  }

  @Override
  public final void dispose() {
  }

  @Override
  public final CancellableJob getParent() {
    return null;
  }

  @Override
  public final String toString() {
    return "NonDisposableHandle";
  }
}
