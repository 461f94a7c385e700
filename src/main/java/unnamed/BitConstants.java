package unnamed;

/** Constants for the packed long. */
public abstract class BitConstants {
    public static final int ZERO = 0;
    /**
     * Math.min(0, 0x3ff) is 0, so the mask is just the low 50 bits set.
     */
    public static final long MASK = (((long) Math.min(ZERO, 0x3ff)) << 50) | 0x3ffffffffffffL;
}
