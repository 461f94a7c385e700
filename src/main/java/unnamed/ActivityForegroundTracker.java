/*
 * Forwards application-wide activity lifecycle events to a ForegroundObserver, but only pauses and
 * resumes; every other callback is deliberately empty. The observer gets no activity reference,
 * only the event, so it sees one call per activity pause or resume and must infer foreground state
 * from their sequence.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final ForegroundObserver observer;

    public ActivityForegroundTracker(ForegroundObserver observer) {
        this.observer = observer;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        // Fires for every activity in the application, so moving from one activity to another
        // produces this pause followed by the next activity's resume.
        this.observer.onPaused();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        this.observer.onResumed();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
