/*
 * Holds a shared float constant built from its raw IEEE 754 bit pattern.
 */
package unnamed;

public abstract class HalfConstants {
    public static final float HALF = Float.intBitsToFloat(1056964608);
}
