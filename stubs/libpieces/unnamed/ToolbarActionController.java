// Stands in for a bundled library's appcompat menu and toolbar internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class ToolbarActionController {
    public DecorToolbar decorToolbar;
    public android.view.Window.Callback windowCallback;
}
