/*
 * Finishes item animations for an AnimatorManager when a view's animator set ends, with kind
 * choosing the case: 0 for a removal, 1 for an addition, and any other value for a change. Each
 * end case first detaches itself from the animator set. It then resets the view properties it
 * handles, ends the holder's animation and drops the holder from the manager's matching list.
 * Last, it asks the manager to dispatch if no work is left.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AnimationListener extends ViewBinder {
    public final int kind;
    public final Object payload;
    public final AnimatorSetHolder animatorSet;
    public final AnimatorManager animator;

    public AnimationListener(AnimatorManager animatorManager, Object payload, AnimatorSetHolder animatorSetHolder, int kind) {
        this.kind = kind;
        this.animator = animatorManager;
        this.payload = payload;
        this.animatorSet = animatorSetHolder;
    }

    private final void hookCancel() {
    }

    private final void hookRepeat() {
    }

    private final void hookStart() {
    }

    @Override
    public final void onAnimationEnd(View view) {
        switch (this.kind) {
            case 0:
                this.animatorSet.setListener(null);
                WeakHashMap weakHashMap = ViewCompatHolder.tags;
                // Alpha goes back to 1 so the view is fully opaque when its holder is released.
                view.setAlpha(1.0f);
                RecyclerHolder recyclerHolder = (RecyclerHolder) this.payload;
                AnimatorManager animatorManager = this.animator;
                animatorManager.endAnimation(recyclerHolder);
                animatorManager.removingHolders.remove(recyclerHolder);
                // dispatchIfDone runs only after the holder has left removingHolders, so the
                // manager checks a list that no longer contains it.
                animatorManager.dispatchIfDone();
                return;
            case 1:
                this.animatorSet.setListener(null);
                RecyclerHolder recyclerHolder2 = (RecyclerHolder) this.payload;
                AnimatorManager animatorManager2 = this.animator;
                animatorManager2.endAnimation(recyclerHolder2);
                animatorManager2.addingHolders.remove(recyclerHolder2);
                animatorManager2.dispatchIfDone();
                return;
            default:
                this.animatorSet.setListener(null);
                WeakHashMap weakHashMap3 = ViewCompatHolder.tags;
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                // For changes the payload is a ChangeInfo rather than a holder, and alpha plus
                // both translations are reset before its holder's animation ends.
                ChangeInfo changeInfo = (ChangeInfo) this.payload;
                AnimatorManager animatorManager3 = this.animator;
                animatorManager3.endAnimation(changeInfo.holder);
                animatorManager3.changingHolders.remove(changeInfo.holder);
                animatorManager3.dispatchIfDone();
                return;
        }
    }

    @Override
    public final void onAnimationCancel() {
        int i = this.kind;
    }

    @Override
    public void onAnimationStart(View view) {
        // Only kind 1 acts at start, making the view fully opaque; the other kinds do nothing
        // here.
        switch (this.kind) {
            case 1:
                WeakHashMap weakHashMap = ViewCompatHolder.tags;
                view.setAlpha(1.0f);
                return;
            default:
                return;
        }
    }
}
