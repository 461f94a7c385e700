package unnamed;

/** Stands in for the Play Billing library's PendingPurchasesParams. */
public final class PendingPurchasesConfig {
    public final int kind;

    public PendingPurchasesConfig(int kind) {
        this.kind = kind;
    }
}
