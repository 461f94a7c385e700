/*
 * Mutable holder for position, scale starting at 1, grid counts, velocity and an animating flag.
 */
package unnamed;

public final class MotionState {
   public float posX;
   public float posY;
   public float scale = 1.0F;
   public int cols;
   public int rows;
   public float velocityX;
   public float velocityY;
   public boolean animating;
}
