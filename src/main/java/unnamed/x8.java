/*
 * Wraps an int b as a value: equal only to another x8 with the same b, hash code b itself, and
 * printed like "AndroidPointerIcon(type=1000)".
 */
package unnamed;

public final class x8 implements dk2 {
   public final int b;

   public x8(int b) {
      this.b = b;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         Class otherClass;
         if (other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         // The exact class must match, so null or any other type compares unequal.
         if (x8.class.equals(otherClass)) {
            if (this.b == ((x8)other).b) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.b;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AndroidPointerIcon(type=");
      builder.append(this.b);
      builder.append(')');
      return builder.toString();
   }
}
