/*
 * Holds an app bar view together with the toolbar found inside it.
 */
package unnamed;

import android.view.View;

import com.drarelia.android.tildes.R;

/** An app bar and its toolbar. */
public final class AppBarBinding {
    public final View appBarLayout;
    public final View toolbar;

    public AppBarBinding(View appBarLayout, View toolbar) {
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public static AppBarBinding bind(View appBarLayout) {
        // The toolbar is looked up by the id toolbar among the app bar's children.
        return new AppBarBinding(appBarLayout, appBarLayout.findViewById(R.id.toolbar));
    }
}
