// Stands in for a bundled Kotlin collection's value type (renamed EntryValue) that a LinkedNodeEntry holds.
package unnamed;

public interface EntryValue {
}
