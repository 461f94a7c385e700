// Stands in for the bundled protobuf-lite UnsafeUtil.MemoryAccessor (renamed MemoryAccessor): reads and writes fields at raw offsets through sun.misc.Unsafe.
package unnamed;

public abstract class MemoryAccessor {
    /** The sun.misc.Unsafe instance. */
    public final Object unsafe;

    public MemoryAccessor(Object unsafe) {
        this.unsafe = unsafe;
    }

    public abstract double getDouble(long offset, Object object);

    public abstract float getFloat(long offset, Object object);

    public abstract void putBoolean(Object object, long offset, boolean value);

    public abstract void putDouble(Object object, long offset, double value);

    public abstract void putFloat(Object object, long offset, float value);

    public abstract boolean getBoolean(long offset, Object object);
}
