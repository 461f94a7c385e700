// Stands in for a bundled library's internal type, which ViewModelStore names: only the members called.
package unnamed;

public class IterableFormat {
    public static String join(Object a0) { return null; }
}
