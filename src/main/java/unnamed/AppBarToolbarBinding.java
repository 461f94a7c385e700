/*
 * Wraps a root view that is itself the scrollable-title toolbar.
 */
package unnamed;

import android.view.View;

import com.drarelia.android.tildes.layout.ScrollableTitleToolbar;

/**
 * View binding of layout scrollable_app_bar_toolbar.
 */
public final class AppBarToolbarBinding {

    public final ScrollableTitleToolbar toolbar;

    private AppBarToolbarBinding(ScrollableTitleToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static AppBarToolbarBinding bind(View view) {
        // A view of any other type fails the cast here.
        return new AppBarToolbarBinding((ScrollableTitleToolbar) view);
    }
}
