package unnamed;

/** Stands in for the component library's container, which hands out components by class. */
public interface ComponentLookup {
    Object get(Class type);
}
