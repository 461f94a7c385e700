// Stands in for the bundled kotlinx.coroutines SemaphoreSegment (renamed SemaphoreSegment): one segment of a semaphore's waiter queue, with its id, the segment before it and its pointer count.
package unnamed;

public final class SemaphoreSegment {
    public final long id;
    public final SemaphoreSegment prev;
    public final int pointers;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
