/*
 * Reads and writes values at raw field offsets through the sun.misc.Unsafe object held by
 * MemoryAccessor. Doubles and floats travel as their raw bit patterns in long and int slots. A put
 * followed by a get at the same offset therefore returns the same value, with NaNs in canonical
 * form. Booleans are handed to UnsafeAccess helpers chosen by the platform byte-order flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Object memory) {
        super(memory);
    }

    @Override
    public final double getDouble(long offset, Object object) {
        // The eight bytes at the offset are read as a long and reinterpreted as a double.
        return Double.longBitsToDouble(((Unsafe) this.unsafe).getLong(object, offset));
    }

    @Override
    public final float getFloat(long offset, Object object) {
        return Float.intBitsToFloat(((Unsafe) this.unsafe).getInt(object, offset));
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        // UnsafeAccess.isBigEndian selects the helper, and getBoolean makes the same choice, so a
        // written boolean reads back through the matching path.
        if (UnsafeAccess.isBigEndian) {
            UnsafeAccess.putBooleanBigEndian(object, offset, value);
        } else {
            UnsafeAccess.putBooleanLittleEndian(object, offset, value);
        }
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        ((Unsafe) this.unsafe).putLong(object, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        ((Unsafe) this.unsafe).putInt(object, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(long offset, Object object) {
        if (UnsafeAccess.isBigEndian) {
            return UnsafeAccess.getBooleanBigEndian(offset, object);
        }
        return UnsafeAccess.getBooleanLittleEndian(offset, object);
    }
}
