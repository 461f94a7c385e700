// Stands in for a bundled library's internal type, which ViewModelStore names: only the members called.
package unnamed;

public class ViewContent {
    public void clear() {}
}
