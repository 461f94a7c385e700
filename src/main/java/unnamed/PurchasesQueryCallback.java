package unnamed;

import java.util.List;

/**
 * BillingManager's answer to a purchases query: kind 0 for in-app products, 1 for subscriptions.
 * A good answer is processed against that kind's product ids, so ids no purchase names are reset.
 */
public final class PurchasesQueryCallback implements PurchasesListener {
    public final BillingManager manager;
    public final int kind;

    public PurchasesQueryCallback(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void runBillingFlow(BillingStatus response, List list) {
        // Any code other than 0 (OK) is a failed query. It is logged and passed on, and no
        // purchases are processed.
        if (response.responseCode != 0) {
            DebugFlags.log(BillingManager.TAG);
            MultiTypeHolder.dispatchStop(response.debugMessage);
            return;
        }
        // Any kind other than 0 uses the subscription ids.
        manager.processPurchases(list, kind == 0 ? manager.inAppProductIds : manager.subsProductIds);
    }
}
