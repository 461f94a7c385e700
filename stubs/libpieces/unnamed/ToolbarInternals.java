// Stands in for a bundled library's Toolbar internals (its menu view's presenter, menu host providers and menu builder callback), which MultiTypeHolder names: only the members called.
package unnamed;

public class ToolbarInternals {
    public static OverflowPresenter overflowPresenter(androidx.appcompat.widget.Toolbar a0) { return null; }
    public static java.util.concurrent.CopyOnWriteArrayList menuProviders(androidx.appcompat.widget.Toolbar a0) { return null; }
    public static MultiTypeHolder menuBuilderCallback(androidx.appcompat.widget.Toolbar a0) { return null; }
}
