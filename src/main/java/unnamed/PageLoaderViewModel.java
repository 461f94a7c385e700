package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * Keeps a topic page's load across configuration changes (one per topic URI); a new load replaces
 * the one before.
 */
public final class PageLoaderViewModel extends ViewModel {
    public LiveData<Object> liveData;

    public void load(PageLoadRequest request, LifecycleOwner owner) {
        if (liveData != null) {
            // Only this owner's observers of the old load are removed, so its late result does not
            // reach this screen.
            liveData.removeObservers(owner);
        }
        // liveData is set before the request starts, so it can be observed before any result
        // arrives.
        liveData = request.result;
        request.executeOnExecutor(TaskRunner.executor, new Void[0]);
    }
}
