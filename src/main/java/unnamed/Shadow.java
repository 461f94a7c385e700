/*
 * An immutable shadow value of colour, offset and blur radius. Equality compares the colour
 * through l20.c and the offset through bd2.b, with blur compared using ==. The hash and the string
 * form are built from the same three fields.
 */
package unnamed;

public final class Shadow {
    /**
     * Colour from StateFactory.c(4278190080L), zero offset and zero blur.
     */
    public static final Shadow NONE = new Shadow(StateFactory.c(4278190080L), 0L, 0.0f);
    public final long color;
    public final long offset;
    public final float blurRadius;


    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Shadow) {
            Shadow shadow = (Shadow) obj;
            return l20.c(this.color, shadow.color) && bd2.b(this.offset, shadow.offset) && this.blurRadius == shadow.blurRadius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = l20.g;
        // The colour hash is multiplied by 31 and mixed with the offset through HashUtil.i, and
        // the blur hash is added last.
        return Float.hashCode(this.blurRadius) + HashUtil.i(Long.hashCode(this.color) * 31, this.offset, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shadow(color=");
        // Produces "Shadow(color=..., offset=..., blurRadius=...)", with the colour written by
        // HashUtil.s and the offset by bd2.g.
        HashUtil.s(this.color, sb, ", offset=");
        sb.append((Object) bd2.g(this.offset));
        sb.append(", blurRadius=");
        sb.append(this.blurRadius);
        sb.append(')');
        return sb.toString();
    }
}
