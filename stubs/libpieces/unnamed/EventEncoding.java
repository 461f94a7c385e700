// Stands in for the bundled event store's payload encoding (a named encoding).
package unnamed;

public final class EventEncoding {
    public final String name;

    public EventEncoding(String name) {
        this.name = name;
    }
}
