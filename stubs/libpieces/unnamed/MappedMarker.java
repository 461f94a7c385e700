package unnamed;

/** Stands in for the missing marker interface of the library's map views (SizedSet, MapIterator). */
public interface MappedMarker {
}
