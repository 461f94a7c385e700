package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: colours the bars for the theme once the content is set, receives the
 * app's events while started, and marks its own bottom navigation item.
 */
public abstract class ThemedActivity extends AppCompatActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean resumed;
    /** The snackbar shown last, kept so that it can be dismissed or queried. */
    public Snackbar currentSnackbar;

    /** Colours the bars and the app bar for the current theme; screens with their own bars do it. */
    public void applyThemeColors() {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        applyThemeColors();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (this instanceof BottomNavigationHost) {
            BottomNavigationHost host = (BottomNavigationHost) this;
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
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The unread counts changed: the bottom navigation shows them anew. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCommentNotifications(UnreadCommentsEvent event) {
        if (this instanceof BottomNavigationHost) {
            Brush.updateNavigation(((BottomNavigationHost) this).getNavigationView());
        }
    }
}
