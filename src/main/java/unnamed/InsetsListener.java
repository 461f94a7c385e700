package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.drarelia.android.tildes.R;
import com.google.android.material.navigation.NavigationBarView;

/**
 * One listener class for several views; kind picks the action and how target is cast.
 * 0: bottom navigation of a BottomNavigationHost activity; 11: a bottom bar (ToolbarBase) kept above
 * the navigation bar and keyboard; 23: the browser root's keyboard inset; 24: window insets handed on
 * to the target listener; 21: a frame that takes the keyboard inset as its bottom padding and consumes the
 * insets; 25: a view behind the status bar, as tall as the status bar.
 */
public final class InsetsListener implements NavigationBarView.OnItemSelectedListener,
        OnApplyWindowInsetsListener {

    public final int kind;
    public final Object target;

    public InsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each bottom navigation item opens its screen: the host's own item does nothing, another
     * item brings that screen's activity to the front without a transition.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Target must be an Activity that is also a BottomNavigationHost, or the casts throw.
        Activity host = (Activity) target;
        int itemId = item.getItemId();
        if (itemId == ((BottomNavigationHost) host).getItemCount()) {
            return true;
        }
        String screen;
        if (itemId == R.id.menu_nav_inbox) {
            screen = "com.drarelia.android.tildes.inbox.InboxActivity";
        } else if (itemId == R.id.menu_nav_settings) {
            screen = "com.drarelia.android.tildes.settings.TildesPreferenceActivity";
        } else {
            screen = "com.drarelia.android.tildes.MainActivity";
        }
        Intent intent = new Intent().setClassName(host, screen);
        // An existing instance of the screen is brought forward instead of a new one being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Lets the opened screen tell a bottom-navigation switch from other starts.
        intent.putExtra("com.drarelia.android.tildes.EXTRA_FROM_BOTTOM_NAVIGATION", true);
        host.startActivity(intent);
        // No animation either way, so the switch looks like a tab change.
        host.overridePendingTransition(0, 0);
        // Returning false leaves this host's bar showing its own item as selected.
        return false;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        if (kind == 23) {
            // The browser's root keeps the page's inputs above the keyboard.
            v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            // Returned unconsumed so the children still receive the insets.
            return insets;
        }
        if (kind == 21) {
            v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            // CONSUMED stops the insets here, so the frame's children don't pad for the keyboard a
            // second time.
            return WindowInsetsCompat.CONSUMED;
        }
        if (kind == 25) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // The height equals the status bar's top inset, e.g. 63 px of status bar gives a view
            // 63 px tall.
            params.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // Setting the params again is what requests a layout with the new height.
            v.setLayoutParams(params);
            return insets;
        }
        if (kind == 11) {
            ((ToolbarBase) target).applyBottomInsets(insets);
            return insets;
        }
        // Every other kind, 24 included, hands the insets on; target must then be an
        // OnApplyWindowInsetsListener.
        return ((OnApplyWindowInsetsListener) target).onApplyWindowInsets(v, insets);
    }
}
