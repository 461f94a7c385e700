package unnamed;

/** Stands in for the Play Billing library's QueryProductDetailsParams. */
public final class ProductDetailsRequest {
    public final CacheValueList params;

    public ProductDetailsRequest(CacheValueList params) {
        this.params = params;
    }
}
