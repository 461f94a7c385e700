// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class TextMeasurer {
    /** Scratch table of cumulative arc lengths (indexes 0 to 90) that ArcProgress fills on each build. */
    public static final float[] sharedLengths = new float[91];

    /** Compose's Key for a platform key code: the code in the upper 32 bits. */
    public static long toKey(int nativeKeyCode) {
        return ((long) nativeKeyCode) << 32;
    }

    public static void handleException(Object a0, Object a1) {}
}
