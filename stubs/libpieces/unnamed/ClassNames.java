// Stands in for a bundled library's internal type, which ViewModelStore names: only the members called.
package unnamed;

public class ClassNames {
    public static ClassRef lookup(Object a0) { return null; }
}
