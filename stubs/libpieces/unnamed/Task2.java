// Stands in for the bundled event store's critical-section callback (storing one event).
package unnamed;

public interface Task2 {
    Object storeEvent();
}
