/*
 * Corner size that adds a fixed offset to another CornerSize and clamps the result at zero. Nested
 * instances are flattened when built, so only one wrapped size and one summed offset remain.
 */
package unnamed;

import android.graphics.RectF;
import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class AddedCornerSize
        implements CornerSize
{
    public final CornerSize wrapped;

    public final float offset;

    /**
     * Example: new AddedCornerSize(2, new AddedCornerSize(3, s)) ends with wrapped = s and offset
     * = 5.
     */
    public AddedCornerSize(float offset, CornerSize wrapped)
    {
        // Unwrap nested instances and sum their offsets
        while (wrapped instanceof AddedCornerSize)
        {
            offset += ((AddedCornerSize)wrapped).offset;
            wrapped = ((AddedCornerSize)wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // A negative sum becomes 0, e.g. a wrapped size of 4 with offset -6 yields 0 rather than
        // -2.
        return Math.max(0.0f, wrapped.getCornerSize(bounds) + offset);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddedCornerSize)) {
            return false;
        }
        final AddedCornerSize that = (AddedCornerSize)other;
        // Offsets compare with ==, so two differently nested instances over the same base with the
        // same total offset are equal.
        return wrapped.equals(that.wrapped) && offset == that.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { wrapped, offset });
    }
}
