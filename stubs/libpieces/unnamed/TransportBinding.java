package unnamed;

/** Stands in for the transport runtime's holder of the transport context an upload is for. */
public final class TransportBinding {
    public Object transportContext;
}
