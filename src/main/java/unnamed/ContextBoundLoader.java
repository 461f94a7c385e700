/*
 * Loads data for a Uri using a Context held through a WeakReference, so the loader does not keep
 * the context alive. Starting runs a ContextLoadTask on ListenerDispatcher.executor unless a value
 * is already present; stopping cancels through the cancellation holder. The limited flag sets the
 * task's bound to 25 instead of Long.MAX_VALUE.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.lang.ref.WeakReference;

public final class ContextBoundLoader extends LoadableData {
    public final WeakListenerHolder cancellation = new WeakListenerHolder();
    public final WeakReference contextRef;
    public final boolean limited;
    public final Uri uri;

    public ContextBoundLoader(Uri uri, boolean z, Context context) {
        this.contextRef = new WeakReference(context);
        this.uri = uri;
        this.limited = z;
    }

    @Override // unnamed.LoadableData
    public final void onStartLoading() {
        if (currentValue() != null) {
            return;
        }
        new ContextLoadTask(this, this.limited ? 25L : Long.MAX_VALUE).executeOn(ListenerDispatcher.executor, new Void[0]);
    }

    @Override // unnamed.LoadableData
    public final void onStopLoading() {
        this.cancellation.cancel();
    }
}
