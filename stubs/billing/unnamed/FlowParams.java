package unnamed;

/** Stands in for the Play Billing library's BillingFlowParams. */
public final class FlowParams {
    public final FlowParamsBuilder builder;

    public FlowParams(FlowParamsBuilder builder) {
        this.builder = builder;
    }
}
