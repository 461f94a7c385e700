// Stands in for firebase-sessions' generated serializer of SessionDetails (renamed ParcelableSerializer), which SerializerHolder gives: the one instance.
package unnamed;

public final class ParcelableSerializer implements KSerializer {
    public static final ParcelableSerializer INSTANCE = new ParcelableSerializer();

    private ParcelableSerializer() {
    }
}
