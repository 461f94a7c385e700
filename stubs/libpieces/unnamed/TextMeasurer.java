// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class TextMeasurer {
    /** Scratch table of cumulative arc lengths (indexes 0 to 90) that ArcProgress fills on each build. */
    public static final float[] sharedLengths = new float[91];

    public static void handleException(Object a0, Object a1) {}
}
