/*
 * Starts a delayed transition on a view group, keeping a static pending list so a group is handled
 * once and a per-thread weak map of running transitions per group. The transition is cloned, and
 * running transitions on the group get begin, before the clone runs; listeners then attach to the
 * group.
 */
package unnamed;

import android.view.ViewGroup;

import com.drarelia.android.tildes.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionHelper {
    public static final SlideTransition DEFAULT_TRANSITION = new SlideTransition();
    /**
     * Weakly held, so the map can be collected and is rebuilt on demand.
     */
    public static final ThreadLocal<WeakReference<TransitionMap>> sRunningTransitions = new ThreadLocal<>();
    public static final ArrayList<ViewGroup> sPendingViewGroups = new ArrayList<>();

    public static void beginDelayedTransition(ViewGroup viewGroup, Transition transition) {
        // Skips groups that are already pending or not laid out yet.
        if (!sPendingViewGroups.contains(viewGroup) && viewGroup.isLaidOut()) {
            sPendingViewGroups.add(viewGroup);
            if (transition == null) {
                // A null transition falls back to the shared default slide.
                transition = DEFAULT_TRANSITION;
            }
            // The clone is what runs and is attached, so the caller's or the default instance is
            // never driven directly.
            Transition clone = transition.clone();
            ArrayList arrayList = (ArrayList) getRunningTransitions().get(viewGroup);
            // Running transitions on this group are begun before the new clone runs.
            if (!(arrayList == null || arrayList.size() <= 0)) {
                int count = arrayList.size();
                for (int i = 0; i < count; i++) {
                    ((Transition) arrayList.get(i)).begin(viewGroup);
                }
            }
            clone.runTransition(viewGroup, true);
            // The listener is attached only when no current scene tag is set; otherwise the group
            // is removed from the pending list and an error is logged.
            if (viewGroup.getTag(R.id.transition_current_scene) == null) {
                viewGroup.setTag(R.id.transition_current_scene, null);
                TransitionAttachListener transitionListener = new TransitionAttachListener();
                transitionListener.transition = clone;
                transitionListener.sceneRoot = viewGroup;
                viewGroup.addOnAttachStateChangeListener(transitionListener);
                viewGroup.getViewTreeObserver().addOnPreDrawListener(transitionListener);
                return;
            }
            sPendingViewGroups.remove(viewGroup);
            ErrorLog.logError();
        }
    }

    public static TransitionMap getRunningTransitions() {
        TransitionMap transitionMap;
        WeakReference weakReference = (WeakReference) sRunningTransitions.get();
        if (!(weakReference == null || (transitionMap = (TransitionMap) weakReference.get()) == null)) {
            return transitionMap;
        }
        // Collected or missing map: create one and keep it for this thread.
        TransitionMap transitionMap2 = new TransitionMap(0);
        sRunningTransitions.set(new WeakReference(transitionMap2));
        return transitionMap2;
    }
}
