/*
 * Exposes one shared composable lambda, built at class load from the DefaultStyleContent singleton
 * and a fixed key.
 */
package unnamed;

public abstract class DefaultStyles {
  public static final ComposableLambda DEFAULT;

  static {
    DefaultStyleContent content = DefaultStyleContent.INSTANCE;
    int key = -1776608877;
    DEFAULT = new ComposableLambda(key, false, content);
  }
}
