/*
 * Marker that only holds the NullListener given at construction.
 */
package unnamed;

public final class ProviderWrapper implements Marker {
    public final NullListener provider;

    public ProviderWrapper(NullListener provider) {
        this.provider = provider;
    }
}
