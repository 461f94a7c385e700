// Stands in for the bundled Kotlin stdlib's marker interface for read-only collection types (renamed IteratorMarker).
package unnamed;

public interface IteratorMarker {
}
