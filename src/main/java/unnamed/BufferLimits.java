/*
 * Supplies a fixed default buffer size of 512 through a static helper.
 */
package unnamed;

public abstract class BufferLimits {
    public static int getDefaultBufferSize() {
        return 512;
    }
}
