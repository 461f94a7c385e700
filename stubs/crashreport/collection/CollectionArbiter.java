/*
 * Stand-in for the crash-reporting service's data-collection arbiter (the reporting service itself
 * can't be had): it keeps the collection choice that TildesApplication writes, and sends nothing.
 */
package collection;

import android.content.Context;

import tasks.TaskCompletionSource;

public final class CollectionArbiter {

    public final Object preferences;
    public final Object taskLock = new Object();
    public boolean fromManifest = true;
    public Boolean collectionEnabled;
    public boolean taskResolved;
    public Object enabledTask = new TaskCompletionSource();

    public CollectionArbiter(Context context) {
        preferences = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
