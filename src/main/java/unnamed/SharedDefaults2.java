/*
 * Process-wide Engine and Pool instances, created once when the class initializes.
 */
package unnamed;

public abstract class SharedDefaults2 {
   public static final Engine sharedEngine = new Engine(new MultiFunction(2));
   public static final Pool sharedPool = new Pool();
}
