/*
 * Holds one pending RecyclerView smooth-scroll request and applies it in perform. A nonnegative
 * targetPosition causes an immediate jump, resets to -1, and drops any pending scroll. Otherwise a
 * pending dx/dy scroll is validated and started on the view's flinger.
 */
package unnamed;

import android.util.Log;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
   public int consecutiveUpdates;
   public int dx;
   public int dy;
   public int duration;
   public Interpolator interpolator;
   public boolean pending;
   public int targetPosition;

   public final void perform(RecyclerView view) {
      int target = this.targetPosition;
      if (target >= 0) {
         this.targetPosition = -1;
         view.jumpToPositionForSmoothScroller(target);
         // Clearing pending here discards any dx/dy change queued alongside the jump.
         this.pending = false;
      } else {
         if (this.pending) {
            Interpolator interpolator = this.interpolator;
            // Both checks return before scrolling, leaving pending true.
            if (interpolator != null && this.duration < 1) {
               Check.fail("If you provide an interpolator, you must set a positive duration");
               return;
            }

            if (this.duration < 1) {
               Check.fail("Scroll duration must be a positive number");
               return;
            }

            view.mViewFlinger.smoothScrollBy(this.dx, this.dy, this.duration, interpolator);
            ++this.consecutiveUpdates;
            // consecutiveUpdates counts back-to-back performs that each had a pending change, so
            // the 11th in a row logs. One perform with nothing pending resets the count.
            if (this.consecutiveUpdates > 10) {
               Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
            }

            this.pending = false;
         } else {
            this.consecutiveUpdates = 0;
         }
      }
   }
}
