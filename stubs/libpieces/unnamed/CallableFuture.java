package unnamed;

/** Stands in for the futures library's future completed by a callable (DispatchRunnable kind 17). */
public class CallableFuture {
}
