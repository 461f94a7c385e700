/*
 * Computes a value on first use with double-checked locking, then caches it.
 */
package unnamed;

public final class LazyValue implements ValueProvider {
  public volatile Object value = UNSET;
  public volatile ValueProvider initializer;

  public static final Object UNSET = new Object();

  public LazyValue(ValueProvider initializer) {
    this.initializer = initializer;
  }

  @Override
  public final Object get() {
    Object v = value;
    if (v != UNSET) return v;
    synchronized (this) {
      Object v2 = value;
      if (v2 != UNSET) return v2;
      Object result = initializer.get();
      value = result;
      // Dropping the initializer lets it be collected. Later calls return from the unlocked check.
      initializer = null;
      return result;
    }
  }
}
