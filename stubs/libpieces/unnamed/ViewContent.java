// Stands in for a bundled library's lifecycle/LiveData internals, which ViewModelStore names: only the members called.
package unnamed;

public class ViewContent {
    public void clear() {}
}
