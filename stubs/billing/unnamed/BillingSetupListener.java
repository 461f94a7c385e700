package unnamed;

/** Stands in for the Play Billing library's listener for the billing service connection. */
public interface BillingSetupListener {
    void onBillingSetupFinished(BillingStatus result);

    void onBillingServiceDisconnected();
}
