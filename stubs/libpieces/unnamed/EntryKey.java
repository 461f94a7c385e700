// Stands in for a bundled Kotlin collection's key type (renamed EntryKey) that a LinkedNodeEntry is made with.
package unnamed;

public interface EntryKey {
}
