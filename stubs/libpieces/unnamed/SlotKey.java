// Stands in for a bundled library's key type (renamed SlotKey) that a SlotBuffer keeps per slot.
package unnamed;

public interface SlotKey {
}
