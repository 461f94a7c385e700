package unnamed;

/** Kind 10: BillingManager's retry, which connects to the billing service again. */
public final class PollTask implements Runnable {
    public final int kind;
    public final BillingManager manager;

    public PollTask(int kind, BillingManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.billingClient.setListener(manager);
    }
}
