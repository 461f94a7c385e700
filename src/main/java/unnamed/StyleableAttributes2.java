/*
 * Holds fixed tables of attribute ids as public static int arrays. emptyAttrs and noAttrs are both
 * zero-length, each non-empty array lists its values in ascending order, and tintAttrs shares two
 * values with the end of sizeAttrs.
 */
package unnamed;

public abstract class StyleableAttributes2 {
    public static final int[] emptyAttrs = new int[0];
    public static final int[] iconAttrs = new int[]{16843173, 16844052};
    public static final int[] noAttrs = new int[0];
    public static final int[] primaryAttrs = new int[]{16843173, 16843551, 16844359, 2130968629, 2130969339};
    public static final int[] sizeAttrs = new int[]{2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208};
    public static final int[] tintAttrs = new int[]{2130969207, 2130969208, 2130969210};
}
