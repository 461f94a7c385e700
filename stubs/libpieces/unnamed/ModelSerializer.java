// Stands in for a bundled library's generated kotlinx.serialization serializer (renamed ModelSerializer), which SerializerCompanion gives: the one instance.
package unnamed;

public final class ModelSerializer implements KSerializer {
    public static final ModelSerializer INSTANCE = new ModelSerializer();

    private ModelSerializer() {
    }
}
