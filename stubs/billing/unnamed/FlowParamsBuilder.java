package unnamed;

/**
 * Stands in for the Play Billing library's builders of BillingFlowParams (kind 14: products, update
 * params) and of its ProductDetailsParams (kind 15: product details, offer token).
 */
public final class FlowParamsBuilder {
    public final int kind;
    public Object first;
    public Object second;

    public FlowParamsBuilder(int kind, boolean unused) {
        this.kind = kind;
    }

    public FlowParams build() {
        return new FlowParams(this);
    }
}
