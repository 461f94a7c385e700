// Stands in for a bundled library's key data that FloatKey pairs with a threshold (no members are called).
package unnamed;

public class KeyData {
}
