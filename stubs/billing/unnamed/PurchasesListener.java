package unnamed;

import java.util.List;

/** Stands in for the Play Billing library's listener for the answer to a purchases query. */
public interface PurchasesListener {
    void runBillingFlow(BillingStatus response, List list);
}
