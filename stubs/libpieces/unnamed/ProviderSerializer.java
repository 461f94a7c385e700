// Stands in for a bundled library's generated kotlinx.serialization serializer (renamed ProviderSerializer), which SerializerProvider gives: the one instance.
package unnamed;

public final class ProviderSerializer implements KSerializer {
    public static final ProviderSerializer INSTANCE = new ProviderSerializer();

    private ProviderSerializer() {
    }
}
