package unnamed;

/** Stands in for the component library's callback told when an optional provider arrives. */
public interface ProviderObserver {
    void onProvided(ValueProvider provider);
}
