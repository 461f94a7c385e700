/*
 * Routes Animator callbacks to a handler chosen by kind, casting target and view to the types that
 * kind expects. Kinds 0 and 1 finish a hide-on-scroll behaviour's animation. Kind 2 keeps a
 * transition's set of running animators in step. Kind 3 forwards start, end and cancel to a
 * ViewAnimationListener, and any other kind completes an insets animation when it ends. A kind
 * paired with objects of other types fails with ClassCastException when a callback fires.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AnimatorCallback extends AnimatorListenerAdapter {
   public final int kind;
   public final Object target;
   public final Object view;

   public AnimatorCallback(int kind, Object target, Object view) {
      this.kind = kind;
      this.target = target;
      this.view = view;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      // Only kind 3 reacts to cancel; Animator.cancel also calls onAnimationEnd afterwards, so
      // such a listener gets onCancel and then onEnd.
      switch (kind) {
         case 3:
            ((ViewAnimationListener) this.target).onCancel((View) this.view);
            return;
         default:
            super.onAnimationCancel(animator);
      }
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      switch (kind) {
         case 0:
            View child = (View) view;
            HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
            behavior.k = null;
            // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the child is hidden only when j is 1
            // and the child is still visible.
            if (behavior.j == 1 && child.getVisibility() == 0) {
               child.setVisibility(4);
            }
            break;
         case 1:
            View childViewhide = (View) view;
            HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) target;
            hideViewOnScrollBehavior.k = null;
            if (hideViewOnScrollBehavior.j == 1 && childViewhide.getVisibility() == 0) {
               childViewhide.setVisibility(4);
            }
            break;
         case 2:
            // Removes the finished animator from both collections, undoing the add in
            // onAnimationStart.
            AnimatorMap animatorMap = (AnimatorMap) view;
            animatorMap.remove(animation);
            AnimatedTransition transition = (AnimatedTransition) target;
            transition.currentAnimators.remove(animation);
            break;
         case 3:
            ((ViewAnimationListener) this.target).onEnd((View) this.view);
            break;
         default:
            // Sets the fraction to 1 so the end dispatch reports a completed animation.
            InsetsAnimationState frameAndCallback = (InsetsAnimationState) target;
            frameAndCallback.animation.setFraction(1.0F);
            View animatedView = (View) view;
            InsetsAnimationDispatcher.dispatchEnd(animatedView, frameAndCallback);
            break;
      }
   }

   @Override
   public void onAnimationStart(Animator animator) {
      switch (kind) {
         case 2:
            ((AnimatedTransition) target).currentAnimators.add(animator);
            break;
         case 3:
            ((ViewAnimationListener) target).onStart();
            break;
         default:
            super.onAnimationStart(animator);
      }
   }
}
