// Stands in for the bundled kotlinx.serialization KSerializer (renamed KSerializer): the serializer type that companions' serializer() give.
package unnamed;

public interface KSerializer {
}
