package unnamed;

/** Stands in for the Play Billing library's QueryProductDetailsParams.Product builder. */
public final class ProductSpec {
    public String productId;
    public String productType;
}
