// Stands in for a bundled library's observable int state (Compose's IntState under another name), which
// DimensionProvider reads: only the members called.
package unnamed;

public class IntState {
    public int value;

    public int getIntValue() {
        return value;
    }
}
