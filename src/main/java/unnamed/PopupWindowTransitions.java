/*
 * Static helpers that pass a Transition unchanged to a PopupWindow's enter or exit setter; the
 * abstract class keeps no state.
 */
package unnamed;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupWindowTransitions {
   public static void setEnterTransition(PopupWindow window, Transition transition) {
      window.setEnterTransition(transition);
   }

   public static void setExitTransition(PopupWindow window, Transition transition) {
      window.setExitTransition(transition);
   }
}
