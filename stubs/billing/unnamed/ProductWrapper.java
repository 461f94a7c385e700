package unnamed;

/** Stands in for the Play Billing library's QueryProductDetailsParams.Product. */
public final class ProductWrapper {
    public final ProductSpec spec;

    public ProductWrapper(ProductSpec spec) {
        this.spec = spec;
    }
}
