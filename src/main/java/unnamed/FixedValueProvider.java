/*
 * Returns the stored value from getValue for any context, and zero as the secondary value whatever
 * the context or orientation.
 */
package unnamed;

import android.content.Context;

public final class FixedValueProvider implements ContextValueProvider {
  public final int value;

  public FixedValueProvider(int value) {
    this.value = value;
  }

  @Override
  public int getValue(Context context) {
    return value;
  }

  @Override
  public int getSecondaryValue(Context context, boolean vertical) {
    return 0;
  }
}
