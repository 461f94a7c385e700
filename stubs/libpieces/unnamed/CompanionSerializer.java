// Stands in for a bundled library's generated kotlinx.serialization serializer (renamed CompanionSerializer), which SerializerAccess gives: the one instance.
package unnamed;

public final class CompanionSerializer implements DataSerializer {
    public static final CompanionSerializer INSTANCE = new CompanionSerializer();

    private CompanionSerializer() {
    }
}
