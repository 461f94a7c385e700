/*
 * Subclass that adds nothing and passes a window layout component and an IntCallbackBase straight
 * to WindowLayoutComponentBase.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

public class WindowLayoutComponentWrapper extends WindowLayoutComponentBase {
    public WindowLayoutComponentWrapper(WindowLayoutComponent component, IntCallbackBase inner) {
        super(component, inner);
    }
}
