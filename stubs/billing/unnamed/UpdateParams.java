package unnamed;

/** Stands in for the Play Billing library's SubscriptionUpdateParams. */
public final class UpdateParams {
    public boolean enabled;
    public String oldPurchaseToken;
}
