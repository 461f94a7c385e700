package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** Stands in for the lifecycle library's DefaultLifecycleObserver (only the resume callback the billing code uses). */
public interface ResumeRefreshListener {
    void onResumeRefresh(LifecycleOwner owner);
}
