package unnamed;

/** Stands in for the missing library interface that ViewInfoProvider extends (no members are called). */
public interface ScopedCallback {
}
