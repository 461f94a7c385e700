/*
 * Reacts to accessibility touch-exploration changes by making a hide-on-scroll behavior act on its
 * view. Type 0 treats the behavior as HideBottomViewOnScrollBehavior, and any other type as
 * HideViewOnScrollBehavior. In both cases the call is made only when exploration has just turned
 * on and the behavior's j field equals 1. Turning exploration off does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
   // Selects which behavior class the listener drives
   public final int type;
   public final BehaviorBase behavior;
   public final View view;

   public TouchExplorationListener(BehaviorBase behavior, View view, int type) {
      this.type = type;
      this.behavior = behavior;
      this.view = view;
   }

   @Override
   public final void onTouchExplorationStateChanged(boolean enabled) {
      View target = this.view;
      BehaviorBase current = this.behavior;
      switch (this.type) {
         case 0:
            // This cast throws ClassCastException if the stored behavior is not the class this
            // type expects.
            HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior)current;
            if (enabled && bottomBehavior.j == 1) {
               bottomBehavior.w(target);
            }
            break;
         default:
            HideViewOnScrollBehavior viewBehavior = (HideViewOnScrollBehavior)current;
            if (enabled && viewBehavior.j == 1) {
               viewBehavior.x(target);
            }
      }
   }
}
