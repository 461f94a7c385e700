// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public class DebugHolders {
    public static final java.util.List<MultiTypeHolder> holders = new java.util.ArrayList<>();
}
