// Stands in for the bundled billing library's purchase callback (renamed PurchaseCallback) that PurchaseQueueHolder holds.
package unnamed;

public interface PurchaseCallback {
}
