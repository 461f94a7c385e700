/*
 * Immutable holder for a single DrawerController reference set at construction.
 */
package unnamed;

public final class ProviderHolder2 {

    public final DrawerController provider;

    public ProviderHolder2(DrawerController providerIn) {
        this.provider = providerIn;
    }
}
