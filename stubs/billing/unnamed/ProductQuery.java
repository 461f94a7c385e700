package unnamed;

/** Stands in for the Play Billing library's QueryPurchasesParams: the product type asked for. */
public final class ProductQuery {
    public final String productType;

    public ProductQuery(String productType) {
        this.productType = productType;
    }
}
