package unnamed;

/** Stands in for the component library's factory wrapper that traces each provide. */
public final class TracedProvider {
    public Sink factory;
}
