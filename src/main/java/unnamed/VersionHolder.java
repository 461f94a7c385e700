package unnamed;

/** Kind 0 maps a product's SkuState to whether it is bought (BillingManager.observeSku). */
public final class VersionHolder {
    public final int kind;

    public VersionHolder(int kind) {
        this.kind = kind;
    }

    public Object apply(Object state) {
        // Both purchased states count as bought. Any other state, null included, gives false.
        return state == SkuState.SKU_STATE_PURCHASED || state == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED;
    }
}
