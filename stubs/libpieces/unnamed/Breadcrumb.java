package unnamed;

/** Stands in for the missing library tracker that TrackerHolder keeps (no members are called). */
public interface Breadcrumb {
}
