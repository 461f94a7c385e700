package unnamed;

/** Stands in for the event store's critical-section callback (compute runs under its guard). */
public interface ResultSupplier {
    Object compute();
}
