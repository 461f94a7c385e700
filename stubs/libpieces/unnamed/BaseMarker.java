package unnamed;

/** Stands in for the missing library interface that MarkerInterface extends. */
public interface BaseMarker {
}
