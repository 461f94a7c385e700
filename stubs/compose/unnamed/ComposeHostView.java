package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stands in for Compose's AndroidComposeView, which this app never shows: the list of live views
 * (always empty here) that the layout-bounds debug setting walks, and that setting.
 */
public class ComposeHostView extends View {
    public static final ObjectList instances = new ObjectList();
    public static Class propertiesClass;

    private boolean showLayoutBounds;

    public ComposeHostView(Context context) {
        super(context);
    }

    public boolean getShowLayoutBounds() {
        return showLayoutBounds;
    }

    public void setShowLayoutBounds(boolean showLayoutBounds) {
        this.showLayoutBounds = showLayoutBounds;
    }
}
