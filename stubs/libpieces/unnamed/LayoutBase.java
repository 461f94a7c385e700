// Stands in for a bundled library's base class of BillingServiceBinder and ContextIntentReceiver (no members are called).
package unnamed;

public abstract class LayoutBase {
}
