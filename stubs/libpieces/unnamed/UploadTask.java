package unnamed;

/** Stands in for the transport runtime's one-off upload task; its binding holds the transport context. */
public final class UploadTask {
    public TransportBinding binding;
}
