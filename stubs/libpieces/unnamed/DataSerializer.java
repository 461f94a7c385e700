// Stands in for the bundled kotlinx.serialization KSerializer under the name DataSerializer, which SerializerAccess's serializer() gives.
package unnamed;

public interface DataSerializer {
}
