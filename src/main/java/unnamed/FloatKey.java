/*
 * Pairs a Float threshold with KeyData as a composite key. Equality compares both values.
 */
package unnamed;

public final class FloatKey {
  public final Float threshold;
  public KeyData key;

  public FloatKey(Float threshold, KeyData key) {
    this.threshold = threshold;
    this.key = key;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (obj instanceof FloatKey) {
      return ((FloatKey) obj).threshold.equals(threshold)
          && kotlin.jvm.internal.Intrinsics.areEqual((Object) ((FloatKey) obj).key, (Object) key);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Both hashes feed in, so keys that are equal also get equal hash codes.
    return key.hashCode() + HashUtil.combine(0, threshold.hashCode() * 31, 31);
  }
}
