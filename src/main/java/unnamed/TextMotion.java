/*
 * Value type with two predefined instances, STATIC and ANIMATED; equality and hash use both
 * fields, so a new instance built with the same pair equals the matching constant.
 */
package unnamed;

public final class TextMotion {

    public final int a;
    public final boolean b;

    public TextMotion(int a, boolean b) {
        this.a = a;
        this.b = b;
    }

    public static final TextMotion STATIC = new TextMotion(2, false);
    public static final TextMotion ANIMATED = new TextMotion(1, true);

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextMotion)) {
            return false;
        }
        TextMotion textMotion = (TextMotion) other;
        return this.a == textMotion.a && this.b == textMotion.b;
    }

    public int hashCode() {
        return (31
                * Integer.hashCode(this.a))
                + Boolean.hashCode(this.b);
    }

    /**
     * Any other pair prints as Invalid; for example TextMotion(1, false) matches neither constant.
     */
    public String toString() {
        if (equals(STATIC)) {
            return "TextMotion.Static";
        }
        if (equals(ANIMATED)) {
            return "TextMotion.Animated";
        }
        return "Invalid";
    }
}
