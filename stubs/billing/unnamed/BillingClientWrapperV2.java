package unnamed;

import android.content.Context;

/** Stands in for the Play Billing library's second client implementation; it answers as BillingClientWrapper does. */
public final class BillingClientWrapperV2 extends BillingClientWrapper {
    public BillingClientWrapperV2(PendingPurchasesConfig pending, Context context, BillingManager listener,
            BillingClientBuilder builder) {
        super(pending, context, listener, builder);
    }

    public BillingClientWrapperV2(PendingPurchasesConfig pending, Context context, BillingClientBuilder builder) {
        super(pending, context, builder);
    }
}
