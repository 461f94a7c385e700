/*
 * Starts a scene transition on the first pre-draw after it is scheduled, or finishes it if the
 * scene root detaches first. On pre-draw it unregisters itself and claims the root from the shared
 * pending set. It then records the transition in the shared per-root running list, captures
 * values, and resumes transitions already running on the root. Next it pairs start and end view
 * values by the transition's match order and cancels conflicting animators in the same window.
 * Finally it creates and runs the new animators. Both callbacks remove both listeners, so the
 * starter acts at most once.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;

public final class PreDrawTransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    /**
     * Both callbacks dereference transition and sceneRoot, so both must be set before either
     * callback can run.
     */
    public SceneTransition transition;
    public ViewGroup sceneRoot;

    @Override
    public final boolean onPreDraw() {
        ViewGroup sceneRoot = this.sceneRoot;
        // Both listeners are removed first, so this body runs once per scheduling even when the
        // root turns out to be no longer pending.
        this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        this.sceneRoot.removeOnAttachStateChangeListener(this);
        // If the root is no longer in the shared pending set, nothing is started; returning true
        // lets the current frame draw either way.
        if (!TransitionHelper.sPendingViewGroups.remove(sceneRoot)) {
            return true;
        } else {
            HashArrayMap runningTransitions = TransitionHelper.getRunningTransitions();
            ArrayList transitions = (ArrayList) runningTransitions.get(sceneRoot);
            ArrayList currentTransitions = null;
            // The snapshot is taken before this transition is added, so only the transitions
            // already running get resumed below.
            if (transitions == null) {
                // On the first transition for this root, a new list is created and stored in the
                // shared map.
                transitions = new ArrayList();
                runningTransitions.put(sceneRoot, transitions);
            } else if (transitions.size() > 0) {
                currentTransitions = new ArrayList(transitions);
            }

            transitions.add(this.transition);
            this.transition.addListener(new RunningTransitionRemover(this, runningTransitions));
            // Values are captured before the earlier transitions on this root are resumed.
            this.transition.captureValues(this.sceneRoot, false);
            if (currentTransitions != null) {
                int size = currentTransitions.size();
                for (int i = 0; i < size; ++i) {
                    SceneTransition running = (SceneTransition) currentTransitions.get(i);
                    running.resume(sceneRoot);
                }
            }

            // Fresh lists are built on each start and kept parallel: index i of each list forms
            // one start/end pair, with null on the side that has no match.
            this.transition.startValuesList = new ArrayList();
            this.transition.endValuesList = new ArrayList();
            EmojiMetadata startEmojiMetadata = this.transition.startStorage;
            EmojiMetadata endEmojiMetadata = this.transition.endStorage;
            // The view-to-values maps are copied so that matched entries are removed from the
            // copies, not from the transition's storage. Whatever remains afterwards is the
            // unmatched set.
            CompactArrayMap startValues = new HashArrayMap((HashArrayMap) startEmojiMetadata.viewValues);
            CompactArrayMap endValues = new HashArrayMap((HashArrayMap) endEmojiMetadata.viewValues);

            // Each strategy in matchOrder runs in turn over what earlier strategies left: 1
            // matches by view instance, 2 by transition name, 3 by view id and 4 by item id, and
            // any other value is skipped. For example, order {2, 1} first pairs views sharing a
            // transition name, then pairs the remaining views that appear in both maps.
            for (int k = 0; k < this.transition.matchOrder.length; ++k) {
                int transform = this.transition.matchOrder[k];
                if (transform != 1) {
                    if (transform != 2) {
                        if (transform != 3) {
                            if (transform == 4) {
                                // match by item id
                                LongKeyedArray startItemIds = (LongKeyedArray) startEmojiMetadata.itemIdValues;
                                LongKeyedArray endItemIds = (LongKeyedArray) endEmojiMetadata.itemIdValues;
                                int count = startItemIds.count();

                                for (int i = 0; i < count; ++i) {
                                    View originalView = (View) startItemIds.valueAt(i);
                                    if (originalView != null && this.transition.isValidTarget(originalView)) {
                                        View endView = (View) endItemIds.get(startItemIds.keyAt(i));
                                        if (endView != null && this.transition.isValidTarget(endView)) {
                                            ViewValues originalValues = (ViewValues) startValues.get(originalView);
                                            ViewValues endViewValues = (ViewValues) endValues.get(endView);
                                            // A pair is formed only when both views are valid
                                            // targets and both still have captured values. A view
                                            // already consumed by an earlier strategy has no entry
                                            // left in the copied maps, so it is skipped.
                                            if (originalValues != null && endViewValues != null) {
                                                this.transition.startValuesList.add(originalValues);
                                                this.transition.endValuesList.add(endViewValues);
                                                startValues.remove(originalView);
                                                endValues.remove(endView);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // match by view id
                            SparseArray startIds = (SparseArray) startEmojiMetadata.idValues;
                            SparseArray endIds = (SparseArray) endEmojiMetadata.idValues;
                            int count = startIds.size();

                            for (int i = 0; i < count; ++i) {
                                View originalView = (View) startIds.valueAt(i);
                                if (originalView != null && this.transition.isValidTarget(originalView)) {
                                    int key = startIds.keyAt(i);
                                    View endView = (View) endIds.get(key);
                                    if (endView != null && this.transition.isValidTarget(endView)) {
                                        ViewValues originalValues = (ViewValues) startValues.get(originalView);
                                        ViewValues endViewValues = (ViewValues) endValues.get(endView);
                                        if (originalValues != null && endViewValues != null) {
                                            this.transition.startValuesList.add(originalValues);
                                            this.transition.endValuesList.add(endViewValues);
                                            startValues.remove(originalView);
                                            endValues.remove(endView);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // match by transition name
                        CompactArrayMap startNames = (HashArrayMap) startEmojiMetadata.nameValues;
                        CompactArrayMap endNames = (HashArrayMap) endEmojiMetadata.nameValues;
                        int count = startNames.mapSize;

                        for (int i = 0; i < count; ++i) {
                            View originalView = (View) startNames.valueAt(i);
                            if (originalView != null && this.transition.isValidTarget(originalView)) {
                                String name = (String) startNames.keyAt(i);
                                View endView = (View) endNames.get(name);
                                if (endView != null && this.transition.isValidTarget(endView)) {
                                    ViewValues originalValues = (ViewValues) startValues.get(originalView);
                                    ViewValues endViewValues = (ViewValues) endValues.get(endView);
                                    if (originalValues != null && endViewValues != null) {
                                        this.transition.startValuesList.add(originalValues);
                                        this.transition.endValuesList.add(endViewValues);
                                        startValues.remove(originalView);
                                        endValues.remove(endView);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // match by view instance
                    for (int i = startValues.mapSize - 1; i >= 0; --i) {
                        View view = (View) startValues.keyAt(i);
                        if (view != null && this.transition.isValidTarget(view)) {
                            ViewValues endViewValues = (ViewValues) endValues.remove(view);
                            if (endViewValues != null && this.transition.isValidTarget(endViewValues.view)) {
                                ViewValues startViewValues = (ViewValues) startValues.removeAt(i);
                                this.transition.startValuesList.add(startViewValues);
                                this.transition.endValuesList.add(endViewValues);
                            }
                        }
                    }
                }
            }

            // unmatched start values
            for (int i = 0; i < startValues.mapSize; ++i) {
                // Each remaining start entry whose view is a valid target is paired with null,
                // meaning the view has no end state.
                ViewValues startViewValues = (ViewValues) startValues.valueAt(i);
                if (this.transition.isValidTarget(startViewValues.view)) {
                    this.transition.startValuesList.add(startViewValues);
                    this.transition.endValuesList.add(null);
                }
            }

            // unmatched end values
            for (int i = 0; i < endValues.mapSize; ++i) {
                // Each remaining valid end entry gets a null start, so both lists stay the same
                // length.
                ViewValues endViewValues = (ViewValues) endValues.valueAt(i);
                if (this.transition.isValidTarget(endViewValues.view)) {
                    this.transition.endValuesList.add(endViewValues);
                    this.transition.startValuesList.add(null);
                }
            }

            // Animators already registered are checked so that any still tied to a view in this
            // root's window, where this transition brings a change, are cancelled or dropped
            // before the new animators start.
            CompactArrayMap runningAnimators = SceneTransition.getRunningAnimators();
            int animatorCount = runningAnimators.mapSize;
            WindowId windowId = sceneRoot.getWindowId();

            ArrayList transitionsToEnd = new ArrayList();

            for (int i = animatorCount - 1; i >= 0; --i) {
                Animator animator = (Animator) runningAnimators.keyAt(i);
                if (animator != null) {
                    RunningAnimatorInfo info = (RunningAnimatorInfo) runningAnimators.get(animator);
                    if (info != null) {
                        SceneTransition oldTransition = info.transition;
                        View view = info.view;
                        if (view != null && windowId.equals(info.windowId)) {
                            ViewValues oldValues = info.values;
                            ViewValues newValues = this.transition.getTransitionValues(view, true);
                            ViewValues matchedValues = this.transition.getMatchedTransitionValues(view, true);
                            // When neither lookup finds values for the view, its entry in the end
                            // storage is used instead.
                            if (newValues == null && matchedValues == null) {
                                matchedValues = (ViewValues) ((HashArrayMap) this.transition.endStorage.viewValues).get(view);
                            }

                            // An old animator is affected only if this transition has values for
                            // its view and the old transition reports that a transition is
                            // required. One that is neither running nor started is removed from
                            // the map; otherwise it is cancelled. The downward loop keeps
                            // removeAt(i) from skipping entries.
                            if ((newValues != null || matchedValues != null)
                                    && oldTransition.isTransitionRequired(oldValues, matchedValues)) {
                                oldTransition.getRootTransition().getClass();
                                if (!animator.isRunning() && !animator.isStarted()) {
                                    runningAnimators.removeAt(i);
                                } else {
                                    animator.cancel();
                                }
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < transitionsToEnd.size(); ++i) {
                SceneTransition ending = (SceneTransition) transitionsToEnd.get(i);
                ending.notifyListeners(ending, ErrorReporter.cancelEvent, false);
                if (!ending.ended) {
                    ending.ended = true;
                    ending.notifyListeners(ending, ErrorReporter.endEvent, false);
                }
            }

            // Animators are created from the paired start and end lists built above, then run.
            this.transition.createAnimators(this.sceneRoot, this.transition.startStorage, this.transition.endStorage, this.transition.startValuesList, this.transition.endValuesList);
            this.transition.runAnimators();
            return true;
        }
    }

    /**
     * Attaching needs no action; the starter reacts only to pre-draw and detach.
     */
    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // If the root detaches before drawing, the listeners and the pending entry are dropped and
        // transitions already on the root are resumed. This transition is then finished instead of
        // started.
        ViewGroup sceneRoot = this.sceneRoot;
        this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        this.sceneRoot.removeOnAttachStateChangeListener(this);
        TransitionHelper.sPendingViewGroups.remove(sceneRoot);
        HashArrayMap runningTransitions = TransitionHelper.getRunningTransitions();
        ArrayList currentTransitions = (ArrayList) runningTransitions.get(sceneRoot);
        if (currentTransitions != null && currentTransitions.size() > 0) {
            int size = currentTransitions.size();
            for (int i = 0; i < size; ++i) {
                SceneTransition running = (SceneTransition) currentTransitions.get(i);
                running.resume(sceneRoot);
            }
        }

        this.transition.finish(true);
    }
}
