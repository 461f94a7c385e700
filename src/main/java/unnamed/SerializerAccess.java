/*
 * Accessor that always returns the single shared CompanionSerializer instance.
 */
package unnamed;

public final class SerializerAccess {
    public final DataSerializer serializer() {
        return CompanionSerializer.INSTANCE;
    }
}
