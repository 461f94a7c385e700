package unnamed;

/** Stands in for the transport runtime's singleton and its uploader; nothing is uploaded. */
public final class TransportHost {
    private static final TransportHost INSTANCE = new TransportHost();

    public final TransportUploader uploader = new TransportUploader();

    public static TransportHost get() {
        return INSTANCE;
    }
}
