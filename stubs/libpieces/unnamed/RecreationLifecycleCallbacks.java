// Stands in for a bundled library's AndroidX ActivityRecreator internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

/**
 * Every callback is empty here, unlike AndroidX's.
 */
public class RecreationLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
    public Object recreatingToken;
    public RecreationLifecycleCallbacks(android.app.Activity a) {}
    public void onActivityCreated(android.app.Activity a, android.os.Bundle b) {}
    public void onActivityStarted(android.app.Activity a) {}
    public void onActivityResumed(android.app.Activity a) {}
    public void onActivityPaused(android.app.Activity a) {}
    public void onActivityStopped(android.app.Activity a) {}
    public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) {}
    public void onActivityDestroyed(android.app.Activity a) {}
}
