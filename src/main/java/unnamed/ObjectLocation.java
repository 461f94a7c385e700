/*
 * Immutable value pairing a group number with an optional data offset; equality, hashing and the
 * string form all use both fields.
 */
package unnamed;

public final class ObjectLocation {
   public final int group;
   public final Integer dataOffset;

   public ObjectLocation(int group, Integer dataOffset) {
      this.group = group;
      this.dataOffset = dataOffset;
   }

   @Override
   public final boolean equals(Object o0) {
      if (this == o0) {
         return true;
      } else if (!(o0 instanceof ObjectLocation)) {
         return false;
      } else {
         ObjectLocation the = (ObjectLocation)o0;
         if (this.group != the.group) {
            return false;
         } else {
            // Called only once the groups match; dataOffset may be null here.
            return ConfigLoader.equal(this.dataOffset, the.dataOffset);
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null offset contributes 0, so group 2 with a null offset hashes to 2 * 31 = 62.
      return Integer.hashCode(this.group) * 31 + (this.dataOffset == null ? 0 : this.dataOffset.hashCode());
   }

   @Override
   public final String toString() {
      return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ")";
   }
}
