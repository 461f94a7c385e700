/*
 * Declares five static TypedConstant instances. All pass 23 to the ClassFlags constructor, so only
 * their references, not that argument, tell them apart.
 */
package unnamed;

public final class TypedConstant extends ClassFlags {
   public static final TypedConstant TYPE_PRIMARY = new TypedConstant(23);
   public static final TypedConstant TYPE_SECONDARY = new TypedConstant(23);
   public static final TypedConstant TYPE_TERTIARY = new TypedConstant(23);
   public static final TypedConstant TYPE_QUATERNARY = new TypedConstant(23);
   public static final TypedConstant TYPE_QUINARY = new TypedConstant(23);

   public TypedConstant(int value) {
      super(value);
   }
}
