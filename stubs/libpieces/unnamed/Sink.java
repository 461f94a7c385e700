package unnamed;

/** Stands in for the component library's factory: provides an instance from a component lookup. */
public interface Sink {
    Object provide(ComponentLookup views);
}
