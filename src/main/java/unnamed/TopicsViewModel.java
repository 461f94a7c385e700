package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

/**
 * Keeps a list's page load across configuration changes; a new load replaces the one before.
 */
public final class TopicsViewModel extends ViewModel {
	public ContentLoaderHost source;

	public void bindSource(ContentLoaderHost host, LifecycleOwner owner) {
		if (source != null) {
			source.removeObservers(owner);
		}
		source = host;
	}
}
