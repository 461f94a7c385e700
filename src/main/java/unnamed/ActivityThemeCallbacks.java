/*
 * Applies the app theme to each activity as it is created, by calling ThemeUtils.applyTheme from
 * the creation lifecycle callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityThemeCallbacks extends ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
        int useTypedArray = ThemeConstants.flags;

        ThemeUtils.applyTheme(activity);
    }
}
