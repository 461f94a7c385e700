package unnamed;

/**
 * Stands in for the Play Billing library's small params builders: kind 7 builds a purchases query
 * for a product type; kinds 2 and 3 carry a purchase token (acknowledge, consume).
 */
public final class QueryParamsBuilder {
    public final int kind;
    public String productType;

    public QueryParamsBuilder(int kind) {
        this.kind = kind;
    }

    public ProductQuery build() {
        return new ProductQuery(productType);
    }
}
