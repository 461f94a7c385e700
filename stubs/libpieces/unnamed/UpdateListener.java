// Stands in for a bundled library's Play Billing update listener type that BillingDelegate keeps (no members are called).
package unnamed;

public interface UpdateListener {
}
