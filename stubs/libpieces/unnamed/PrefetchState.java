// Stands in for the bundled Compose LazyLayoutPrefetchState (renamed PrefetchState) that a prefetch modifier carries.
package unnamed;

public interface PrefetchState {
}
