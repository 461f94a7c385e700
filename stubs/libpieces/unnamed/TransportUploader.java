package unnamed;

/** Stands in for the transport runtime's uploader; nothing is uploaded. */
public final class TransportUploader {
    public void upload(TransportTarget target, int attempt) {
    }
}
