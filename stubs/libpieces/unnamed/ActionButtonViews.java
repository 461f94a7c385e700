// Stands in for a bundled library's view bundle with an action button, which DispatchTask names: only the members called.
package unnamed;

public class ActionButtonViews {
    public android.view.View actionButton;
}
