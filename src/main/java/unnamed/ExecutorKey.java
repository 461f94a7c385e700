/*
 * Pairs a service handle with an executor, but identifies the pair by its service alone.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final ServiceHandle service;

    public final Executor executor;

    public ExecutorKey(ServiceHandle service, Executor executor) {
        this.service = service;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ExecutorKey) {
            // Compares the service by reference and ignores the executor, so two keys that differ
            // only in executor are equal and collapse into one entry in hash sets and maps.
            return ((ExecutorKey)other).service == this.service;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.service.hashCode();
    }
}
