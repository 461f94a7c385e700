/*
 * Holds one static constant, a one-element int array.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] CARD_VIEW_STYLUS_ONLY_INK = { 2130969063 };
}
