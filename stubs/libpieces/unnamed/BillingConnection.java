// Stands in for a bundled library's Play Billing service connection type that BillingDelegate keeps (no members are called).
package unnamed;

public class BillingConnection {
}
