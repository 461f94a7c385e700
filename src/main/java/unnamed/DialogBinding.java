package unnamed;

import android.view.View;

import com.drarelia.android.tildes.R;

/** The app bar of a screen: the app bar layout and its toolbar. */
public final class DialogBinding {
    public final View appBarLayout;
    public final View toolbar;

    public DialogBinding(View appBarLayout, View toolbar) {
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public static DialogBinding bind(View appBarLayout) {
        // Finds R.id.toolbar inside the given app bar, so toolbar is null when that layout has
        // none.
        return new DialogBinding(appBarLayout, appBarLayout.findViewById(R.id.toolbar));
    }
}
