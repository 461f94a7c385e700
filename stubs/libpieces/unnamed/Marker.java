package unnamed;

/** Stands in for the missing library marker interface of EmptyMarker and ProviderWrapper. */
public interface Marker {
}
