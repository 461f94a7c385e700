// Stands in for the bundled protobuf-lite RawMessageInfo (renamed RawMessageInfo): a message's default instance with its encoded field info and the objects it names.
package unnamed;

public final class RawMessageInfo {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
