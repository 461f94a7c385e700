package unnamed;

/** Stands in for the missing library slice type that Timeline.sliceAt returns (no members are called). */
public interface Bundle2 {
}
