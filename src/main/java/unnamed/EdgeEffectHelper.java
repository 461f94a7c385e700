/*
 * Calls EdgeEffect members that exist only on newer platform levels, and falls back when a call
 * throws. Creation drops the attributes, a missing distance reads as 0, and a failed distance pull
 * becomes a plain onPull that reports 0 consumed.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectHelper {
   public static EdgeEffect create(Context context, AttributeSet attrs) {
      EdgeEffect effect;
      try {
         effect = new EdgeEffect(context, attrs);
      } catch (Throwable e) {
         effect = new EdgeEffect(context);
      }

      return effect;
   }

   public static float getDistance(EdgeEffect effect) {
      float distance;
      try {
         distance = effect.getDistance();
      } catch (Throwable e) {
         distance = 0.0F;
      }

      return distance;
   }

   public static float pullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
      float consumed;
      try {
         consumed = effect.onPullDistance(deltaDistance, displacement);
      } catch (Throwable e) {
         // The fallback still applies the pull visually, but callers get 0 and cannot tell how
         // much was absorbed.
         effect.onPull(deltaDistance, displacement);
         consumed = 0.0F;
      }

      return consumed;
   }
}
