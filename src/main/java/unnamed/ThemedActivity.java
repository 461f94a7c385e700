package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the app's screens: colours the bars for the theme once the content is set, receives the
 * app's events while started, and marks its own bottom navigation item.
 */
public abstract class ThemedActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * true only between onResume and onPause.
     */
    public boolean resumed;
    /** The snackbar shown last, kept so that it can be dismissed or queried. */
    public Snackbar currentSnackbar;

    /** Colours the bars and the app bar for the current theme; screens with their own bars do it. */
    public void applyThemeColors() {
    }

    /** The menu parts of the fragments shown now (MenuHelper.register), asked after the activity. */
    public final CopyOnWriteArrayList<OptionsMenuListener> menuListeners = new CopyOnWriteArrayList<>();

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The activity builds its own menu first; the fragments' listeners then add to a menu that
        // already holds its items.
        boolean result = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            // A CopyOnWriteArrayList iterates a snapshot, so a listener registering or leaving
            // during the loop throws nothing.
            for (OptionsMenuListener listener : menuListeners) {
                listener.onCreateMenu(menu, getMenuInflater());
            }
        }
        return result;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        boolean result = super.onPreparePanel(featureId, view, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (OptionsMenuListener listener : menuListeners) {
                listener.onPrepareMenu(menu);
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Here the listeners are asked before the activity. The first that handles the item ends
        // the search.
        for (OptionsMenuListener listener : menuListeners) {
            if (listener.onItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the content, so the views to colour exist.
        applyThemeColors();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. EventBus throws when a subscriber registers twice,
        // so subclasses must not register again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (this instanceof BottomNavigationHost) {
            BottomNavigationHost host = (BottomNavigationHost) this;
            // The item whose id equals getItemCount() must exist, or findItem returns null and
            // this throws.
            host.getNavigationView().getMenu().findItem(host.getItemCount()).setChecked(true);
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, so no event reaches a stopped screen.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The unread counts changed: the bottom navigation shows them anew. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCommentNotifications(UnreadCommentsEvent event) {
        // Delivered on the main thread because it touches views.
        if (this instanceof BottomNavigationHost) {
            Brush.updateNavigation(((BottomNavigationHost) this).getNavigationView());
        }
    }
}
