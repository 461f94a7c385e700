package unnamed;

import com.drarelia.android.tildes.layout.InsetsAwareAppBarLayout;

/**
 * An activity with an app bar that its fragments may reach.
 */
public interface NavigationHost {
    /**
     * The host's app bar, for fragments that need to change it.
     */
    InsetsAwareAppBarLayout getAppBarLayout();
}
