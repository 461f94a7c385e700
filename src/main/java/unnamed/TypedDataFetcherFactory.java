/*
 * Maps an integer mode to a data type and a matching rewinder. Mode 0 wraps a ByteBuffer in a
 * BufferRewinder, mode 1 hands any object to DirectDataRewinder, and every other value wraps a
 * ParcelFileDescriptor in Glide's ParcelFileDescriptorRewinder.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class TypedDataFetcherFactory implements RewinderFactory
{
    public final int mode;

    public TypedDataFetcherFactory(final int mode)
    {
        this.mode = mode;
    }

    @Override
    public final Class getDataClass()
    {
        switch(this.mode)
        {
            case 0:
            {
                return ByteBuffer.class;
            }
            case 1:
            {
                throw new UnsupportedOperationException("Not implemented");
            }
            default:
            {
                return ParcelFileDescriptor.class;
            }
        }
    }

    @Override
    public final Rewinder createRewinder(final Object data)
    {
        switch(this.mode)
        {
            case 0:
            {
                final ByteBuffer byteBuffer = (ByteBuffer)data;
                return new BufferRewinder(byteBuffer);
            }
            case 1:
            {
                return new DirectDataRewinder(data);
            }
            default:
            {
                // Any mode other than 0 or 1, such as 2 or -1, lands here, and data that is not a
                // ParcelFileDescriptor fails this cast with ClassCastException.
                final ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor)data;
                return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(parcelFileDescriptor);
            }
        }
    }
}
