// Stands in for a bundled library's internal type, which ViewModelStore names: only the members called.
package unnamed;

public class ClassRef {
    public String simpleName() { return null; }
}
