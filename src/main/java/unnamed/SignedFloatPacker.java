/*
 * sanitize unpacks both floats of a packed pair and repacks them. For example, x = NaN and y = 3
 * comes back as the pack of (0, 3), while a pair without NaN is rebuilt unchanged.
 */
package unnamed;

public abstract class SignedFloatPacker {
   public static final int NONE = 0;

   static {
      new DefaultSpec(3, null, 0);
      new DefaultSpec(3, null, 1);
   }

   // Replaces NaN components of the packed pair with zero.
   public static final long sanitize(long packed) {
      float x;
      if (Float.isNaN(PackedOffset.getX(packed))) {
         x = 0.0F;
      } else {
         x = PackedOffset.getX(packed);
      }

      float y;
      if (Float.isNaN(PackedOffset.getY(packed))) {
         y = 0.0F;
      } else {
         y = PackedOffset.getY(packed);
      }

      return OffsetPacking.pack(x, y);
   }
}
