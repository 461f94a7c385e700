/*
 * Sets a view's frame content velocity and ignores LinkageError when the platform lacks the
 * method.
 */
package unnamed;

import android.view.View;

public abstract class ViewVelocityHelper {
  public static void applyFrameVelocity(View view, float frameContentVelocity) {
    try {
      view.setFrameContentVelocity(frameContentVelocity);
    } catch (LinkageError e) {
    }
  }
}
