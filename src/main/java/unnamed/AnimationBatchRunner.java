/*
 * Runs one queued batch of item animations held by an AnimationBatchHost, with the type code
 * choosing the kind: 0 animates moves, 1 animates changes, and any other value animates additions.
 * Each holder whose animation starts is recorded in the host's matching running list
 * (moveAnimations, changeAnimations or addAnimations) and gets a listener built with the host and
 * that holder. After the loop, the batch is emptied and taken out of the host's pending list for
 * its kind, so a runner's batch is consumed once.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class AnimationBatchRunner implements Runnable {
    /**
     * Decides how batch elements are cast in run: LayoutState2 for 0, ChangeInfo for 1,
     * RecyclerViewHolder otherwise; a mismatch throws ClassCastException.
     */
    public final int type;
    public final AnimationBatchHost host;
    public final ArrayList batch;

    public AnimationBatchRunner(AnimationBatchHost animationBatchHost, ArrayList arrayList, int i) {
        this.type = i;
        this.host = animationBatchHost;
        this.batch = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        AnimationBatchHost animationBatchHost = this.host;
        int index = 0;
        ArrayList arrayList = this.batch;
        switch (i) {
            case 0: {
                // Size is read once, so the list must not change while the loop runs.
                int size = arrayList.size();
                while (index < size) {
                    LayoutState2 layoutState2 = (LayoutState2) arrayList.get(index);
                    index++;
                    RecyclerViewHolder recyclerViewHolder = layoutState2.holder;
                    int i2 = layoutState2.fromX;
                    int i3 = layoutState2.fromY;
                    int i4 = layoutState2.toX;
                    int i5 = layoutState2.toY;
                    View view = recyclerViewHolder.itemView;
                    // Remaining offset to the target position; e.g. from (10,20) to (10,50) gives
                    // i6=0 and i7=30, so only the Y translation is animated to 0. Both deltas also
                    // go to the listener.
                    int i6 = i4 - i2;
                    int i7 = i5 - i3;
                    if (i6 != 0) {
                        // X is animated through the real View's own animator, fetched from the
                        // weak reference; if the view is gone, the X step is skipped.
                        View animatedView = (View) ViewCompatHolder.animate(view).viewRef.get();
                        if (animatedView != null) {
                            animatedView.animate().translationX(0.0f);
                        }
                    }
                    if (i7 != 0) {
                        ViewCompatHolder.animate(view).translationY(0.0f);
                    }
                    ViewPropertyAnimatorHolder animator = ViewCompatHolder.animate(view);
                    animationBatchHost.moveAnimations.add(recyclerViewHolder);
                    animator.setDuration(animationBatchHost.moveDuration);
                    animator.setListener(new AddAnimationListener(animationBatchHost, recyclerViewHolder, i6, i7, animator));
                    animator.start();
                }
                // The batch is emptied and dropped from the host's pending movesList so it is not
                // run again.
                arrayList.clear();
                animationBatchHost.movesList.remove(arrayList);
                return;
            }
            case 1: {
                int size = arrayList.size();
                while (index < size) {
                    ChangeInfo changeInfo = (ChangeInfo) arrayList.get(index);
                    index++;
                    ArrayList changeAnimations = animationBatchHost.changeAnimations;
                    RecyclerViewHolder recyclerViewHolder2 = changeInfo.oldHolder;
                    // Either holder may be null; a change with only an old or only a new view
                    // animates just that side.
                    View view2 = recyclerViewHolder2 == null ? null : recyclerViewHolder2.itemView;
                    RecyclerViewHolder recyclerViewHolder3 = changeInfo.newHolder;
                    View view3 = recyclerViewHolder3 != null ? recyclerViewHolder3.itemView : null;
                    if (view2 != null) {
                        ViewPropertyAnimatorHolder oldAnimator = ViewCompatHolder.animate(view2);
                        oldAnimator.setDuration(animationBatchHost.changeDuration);
                        changeAnimations.add(changeInfo.oldHolder);
                        // The old view slides by the change offset while fading to oldViewAlpha;
                        // e.g. fromX 0 and toX 40 gives a translation of 40.
                        float f = changeInfo.toX - changeInfo.fromX;
                        View oldView = (View) oldAnimator.viewRef.get();
                        if (oldView != null) {
                            oldView.animate().translationX(f);
                        }
                        oldAnimator.translationY(changeInfo.toY - changeInfo.fromY);
                        oldAnimator.alpha(animationBatchHost.oldViewAlpha);
                        // AnimationListener is built with code 2 here and with code 1 for
                        // additions below, distinguishing the two uses.
                        oldAnimator.setListener(new AnimationListener(animationBatchHost, changeInfo, oldAnimator, 2));
                        oldAnimator.start();
                    }
                    if (view3 != null) {
                        ViewPropertyAnimatorHolder newAnimator = ViewCompatHolder.animate(view3);
                        changeAnimations.add(changeInfo.newHolder);
                        View newView = (View) newAnimator.viewRef.get();
                        if (newView != null) {
                            // The new view is driven back to zero translation and full opacity,
                            // the opposite motion of the old view.
                            newView.animate().translationX(0.0f);
                        }
                        newAnimator.translationY(0.0f);
                        newAnimator.setDuration(animationBatchHost.changeDuration);
                        newAnimator.alpha(1.0f);
                        newAnimator.setListener(new ChangeAnimationListener(animationBatchHost, changeInfo, newAnimator, view3));
                        newAnimator.start();
                    }
                }
                arrayList.clear();
                animationBatchHost.changesList.remove(arrayList);
                return;
            }
            default: {
                int size = arrayList.size();
                while (index < size) {
                    RecyclerViewHolder recyclerViewHolder4 = (RecyclerViewHolder) arrayList.get(index);
                    index++;
                    // Additions only fade to alpha 1; no translation is applied.
                    ViewPropertyAnimatorHolder animator = ViewCompatHolder.animate(recyclerViewHolder4.itemView);
                    animationBatchHost.addAnimations.add(recyclerViewHolder4);
                    animator.alpha(1.0f);
                    animator.setDuration(animationBatchHost.addDuration);
                    animator.setListener(new AnimationListener(animationBatchHost, recyclerViewHolder4, animator, 1));
                    animator.start();
                }
                // As with the other kinds, the batch is emptied and removed from additionsList.
                arrayList.clear();
                animationBatchHost.additionsList.remove(arrayList);
                return;
            }
        }
    }
}
