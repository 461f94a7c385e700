/*
 * Holds a shared DefaultConfig built once at class load, and creates a ValueFactory in the static
 * initializer.
 */
package unnamed;

public abstract class DefaultConstants {

  public static final DefaultConfig defaultConfig = new DefaultConfig(29);

  static {
    new ValueFactory();
  }
}
