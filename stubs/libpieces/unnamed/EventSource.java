// Stands in for the bundled event store's event priority enum.
package unnamed;

public enum EventSource {
    DEFAULT, VERY_LOW, HIGHEST
}
