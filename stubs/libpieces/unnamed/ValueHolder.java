// Stands in for a bundled library's value holder interface that BooleanValue implements (no members are called).
package unnamed;

public interface ValueHolder {
}
