package unnamed;

/** BillingManager's listener for consuming or acknowledging one purchase (the stand-in client never answers). */
public final class PurchaseResponseCallback {
    public final BillingManager manager;
    public final PurchaseRecord purchase;

    /**
     * One callback per purchase, tied to that purchase and its manager.
     */
    public PurchaseResponseCallback(BillingManager manager, PurchaseRecord purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }
}
