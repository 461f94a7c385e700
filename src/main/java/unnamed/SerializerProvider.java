/*
 * Returns the ProviderSerializer singleton on every call to serializer.
 */
package unnamed;

public final class SerializerProvider {

  public final KSerializer serializer() {
    return ProviderSerializer.INSTANCE;
  }
}
