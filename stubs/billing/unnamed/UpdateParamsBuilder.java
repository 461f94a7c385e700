package unnamed;

/** Stands in for the Play Billing library's SubscriptionUpdateParams builder. */
public final class UpdateParamsBuilder {
    public String oldPurchaseToken;
}
