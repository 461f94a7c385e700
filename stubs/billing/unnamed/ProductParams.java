package unnamed;

/** Stands in for the Play Billing library's ProductDetailsParams, built from a kind-15 FlowParamsBuilder. */
public final class ProductParams {
    public final FlowParamsBuilder builder;

    public ProductParams(FlowParamsBuilder builder) {
        this.builder = builder;
    }
}
