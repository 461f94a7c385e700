/*
 * Shared constants for a kotlinx.coroutines semaphore: marker objects for cell states, plus
 * spin-cycle and segment sizes read through the named kotlinx.coroutines system properties.
 */
package unnamed;

public abstract class SemaphoreConfig
{
    public static final int MAX_SPIN_CYCLES = ConfigLoader.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    public static final SemaphoreMarker PERMIT = new SemaphoreMarker("PERMIT", 8);
    public static final SemaphoreMarker TAKEN = new SemaphoreMarker("TAKEN", 8);
    public static final SemaphoreMarker BROKEN = new SemaphoreMarker("BROKEN", 8);
    public static final SemaphoreMarker CANCELLED = new SemaphoreMarker("CANCELLED", 8);
    public static final int SEGMENT_SIZE = ConfigLoader.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
