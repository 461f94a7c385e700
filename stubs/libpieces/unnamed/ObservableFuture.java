// Stands in for a bundled library's concurrency internals (serial executor, futures), which SequentialExecutorWorker names: only the members called.
package unnamed;

public interface ObservableFuture extends java.util.concurrent.Future {
}
