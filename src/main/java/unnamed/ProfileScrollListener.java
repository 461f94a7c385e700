package unnamed;

import android.view.View;

/**
 * The scroll listener that moves a screen's bars with its list, under the name some screens use
 * for it: ScrollStatusHelper does the work.
 */
public final class ProfileScrollListener extends ScrollStatusHelper {
    public ProfileScrollListener(View appBar, View barContent, View fab, View listContainer, View bottomNav) {
        super(appBar, barContent, fab, listContainer, bottomNav);
    }
}
