package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Keeps a list's page load (a topics or profile page, or the conversations page) across configuration
 * changes; a new load replaces the one before.
 */
public final class TopicsViewModel extends ViewModel {
	public MutableLiveData<Object> source;

	public void bindSource(MutableLiveData<Object> host, LifecycleOwner owner) {
		// Every observer that owner placed on the old source is removed, so one owner never hears
		// two loads.
		if (source != null) {
			source.removeObservers(owner);
		}
		source = host;
	}
}
