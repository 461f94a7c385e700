/*
 * Finds the profile screen's app bar, toolbar and bottom navigation once under its FrameLayout
 * root, and binds the toolbar's children through its own binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of layout profile_activity.
 */
public final class ProfileActivityBinding {

    public final FrameLayout root;
    public final InsetsAwareAppBarLayout appBarLayout;
    public final AppBarToolbarBinding toolbarBinding;
    public final BottomNavigationView bottomNavigation;

    private ProfileActivityBinding(FrameLayout root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        // The toolbar view is handed to AppBarToolbarBinding.bind, so its inner views are reached
        // through toolbarBinding.
        toolbarBinding = AppBarToolbarBinding.bind(root.findViewById(R.id.toolbar));
        bottomNavigation = root.findViewById(R.id.bottom_nav);
    }

    public static ProfileActivityBinding bind(View view) {
        // bind needs the layout's root view; a root of any other type fails this cast.
        return new ProfileActivityBinding((FrameLayout) view);
    }
}
