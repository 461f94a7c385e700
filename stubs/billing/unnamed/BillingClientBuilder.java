package unnamed;

import android.content.Context;

/** Stands in for the Play Billing library's BillingClient.Builder. */
public final class BillingClientBuilder {
    public final Context context;
    public BillingManager listener;
    public PendingPurchasesConfig pendingPurchases;
    public boolean enabled;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    public boolean shouldUseV2() {
        return false;
    }
}
